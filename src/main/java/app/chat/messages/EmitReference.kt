package app.chat.messages

import app.chat.flow.UserRepository
import chat.mapping.ChatMapper
import com.branelor.chat.ui.models.ThreadUI
import models.ChatThreadUI

/**
 * What ParticipantClassSelectorMapper reads: the chat title rule ([stateMapper]), the signed-in
 * chat user ([userRepository]) and the mapping of its result to the thread screens' model
 * ([uiMapper]).
 */
class EmitReference(val userRepository: UserRepository) {
    val stateMapper = ChatMapper

    val uiMapper = StoredThreadUiMapper
}

/**
 * A stored thread as the chat screens open it. Broadcasts and group threads are group chats.
 */
object StoredThreadUiMapper {
    fun map(thread: ChatThreadUI): ThreadUI = ThreadUI(
        id = thread.id,
        threadType = thread.type,
        groupChat = thread.type == "THREAD_TYPE_BROADCAST" || thread.isGroup,
        totalParticipants = thread.totalParticipants,
        hasUnreadMessages = thread.unreadCount > 0,
    )
}
