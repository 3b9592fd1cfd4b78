package app.mapping

/**
 * The base of the one-off events the chat screen reacts to (a dismissed translation banner, the
 * options of a failed message).
 */
abstract class ChatMapper
