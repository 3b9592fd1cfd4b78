package app.chat.settings

/**
 * The chat header's settings: with [isEnabled] the header shows the thread's title before its
 * subtitle.
 */
data class ChatState(val isEnabled: Boolean)
