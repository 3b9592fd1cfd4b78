package app.chat.subtitle

/**
 * The chat header's subtitle text, e.g. the class name or who is online.
 */
data class SubtitleValue(@JvmField val text: String)
