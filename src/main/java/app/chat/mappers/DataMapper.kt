package app.chat.mappers

/**
 * The data mapper, as the chat screens name it.
 */
typealias DataMapper = datamappers.DataMapper
