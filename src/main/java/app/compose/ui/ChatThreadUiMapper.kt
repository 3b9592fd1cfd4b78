package app.compose.ui

/**
 * The chat thread UI mapper, as the chat screen names it.
 */
typealias ChatThreadUiMapper = uimapper.ChatThreadUiMapper
