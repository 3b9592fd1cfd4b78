package app.chat.usecases

/**
 * Turns the translation of the thread [threadId] on or off.
 */
fun interface SetChatTranslationUseCase {
    suspend operator fun invoke(threadId: String, enabled: Boolean)
}
