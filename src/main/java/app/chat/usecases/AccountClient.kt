package app.chat.usecases

/**
 * Sends [text] as a new message of the thread [threadId].
 */
fun interface AccountClient {
    suspend operator fun invoke(threadId: String, text: String)
}
