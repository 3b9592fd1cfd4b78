package app.chat.usecases

import app.chat.flow.UserRepository
import chat.mapping.ChatMapper
import com.branelor.chat.provider.repository.remote.ChatApi
import com.branelor.chat.provider.repository.remote.NewThreadDTO
import com.branelor.chat.ui.models.ThreadUI
import results.dataOrNull
import uimapper.ChatThreadUiMapper

/**
 * The thread of class [classId][invoke] that has exactly the picked participants, over the chat
 * API. With [create] the thread is started at the server when there is none yet; without, and when
 * the call fails, a thread not yet started is a new one with no id.
 */
class ChatThreadFinder(private val api: ChatApi, private val repository: UserRepository, private val create: Boolean) : FindChatThreadUseCase {
    override suspend fun invoke(classId: String, participantIds: List<String>): ThreadUI {
        val thread = runCatching {
            if (create) api.createThread(NewThreadDTO(classId, participantIds)).body() else api.findThread(classId, participantIds.joinToString(",")).body()
        }.getOrNull() ?: return ThreadUI()
        val userId = dataOrNull(repository.getCurrentUser())?.userId.orEmpty()
        return ChatThreadUiMapper().map(ChatMapper.mapChatThread(thread, userId))
    }
}
