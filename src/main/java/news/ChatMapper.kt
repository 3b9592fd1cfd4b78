package news

/**
 * The news mapper; the news paging source holds it and maps articles itself.
 */
class ChatMapper
