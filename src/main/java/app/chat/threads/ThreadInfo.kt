package app.chat.threads

/**
 * What the chat header needs of a loaded thread: its [title], null when it has none.
 */
data class ThreadInfo(@JvmField val title: String?)
