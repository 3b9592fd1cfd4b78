package chatthread

/**
 * The chat thread to open with the notification center, and the screen that asked ([uiSource]);
 * both null when none was given.
 */
data class ChatThreadArgs(val chatThreadId: String?, val uiSource: String?)
