package newsmapping

/**
 * Maps news articles to list items; the news list's mapper.
 */
typealias NewsMapper = news.ChatMapper
