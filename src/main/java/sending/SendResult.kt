package sending

/**
 * How sending a chat message ended.
 */
sealed interface SendResult

/** The message was not delivered; [error] tells why, when known. */
data class Failure(val error: Throwable? = null) : SendResult

/** The server took the message. */
object Success : SendResult
