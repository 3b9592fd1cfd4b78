package state

/**
 * Where the failed-message sheet of the chat thread stands.
 */
sealed interface ChatUiState

/** A message failed to send and its options are shown. */
object MessageFailed : ChatUiState

/** The sheet was closed without choosing. */
object Dismissed : ChatUiState
