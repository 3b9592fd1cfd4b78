package usecase

import app.chat.flow.UserRepository
import chat.mapping.ChatMapper
import chat.ui.ChatThreadUI
import results.dataOrNull

/** Whether a chat thread was found: [NoThread], or [ThreadSelected] with the thread. */
sealed interface ChatThreadSelection

object NoThread : ChatThreadSelection

data class ThreadSelected(val thread: ChatThreadUI) : ChatThreadSelection

/**
 * Looks up one chat thread by id through the chat repository, as the signed-in user sees it; a
 * thread the repository can't give is [NoThread].
 */
class GetChatThreadUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(threadId: String): ChatThreadSelection {
        val thread = repository.getChatThread(threadId) ?: return NoThread
        val userId = dataOrNull(repository.getCurrentUser())?.userId.orEmpty()
        return ThreadSelected(ChatMapper.mapChatThread(thread, userId))
    }
}
