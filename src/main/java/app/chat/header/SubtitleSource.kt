package app.chat.header

/**
 * Holds the chat header's current subtitle; [value] is an app.chat.subtitle.SubtitleValue.
 */
class SubtitleSource(@JvmField val value: Any)
