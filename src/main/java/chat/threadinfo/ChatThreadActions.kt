package chat.threadinfo

/** What the thread info screen asks its view model to do. */
sealed interface ChatThreadAction

/** Asks to open the thread's attachments. */
object RefreshAction : ChatThreadAction

/** Turns the translation of the thread's messages on or off. */
data class TranslationAction(val enabled: Boolean) : ChatThreadAction

/** What the thread info view model tells its screen. */
sealed interface ThreadInfoEvent

/** Tells the screen to open the thread's attachments. */
object RefreshRequest : ThreadInfoEvent

/** The view model emits this name for RefreshRequest. */
typealias RefreshEvent = RefreshRequest
