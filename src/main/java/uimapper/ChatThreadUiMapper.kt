package uimapper

import chat.ui.ChatThreadUI
import com.branelor.chat.ui.models.ThreadUI

/** Turns a chat thread of the chat list into the ThreadUI the thread screens show. */
class ChatThreadUiMapper {
    fun map(thread: ChatThreadUI): ThreadUI = ThreadUI(
        id = thread.id,
        threadType = thread.threadType,
        // Broadcasts and threads of more than two people are group chats.
        groupChat = thread.threadType == "THREAD_TYPE_BROADCAST" || thread.participantCount > 2,
        totalParticipants = thread.participantCount,
        translateMessages = thread.translateMessages,
        attachmentCount = thread.attachmentCount.toIntOrNull() ?: 0,
        hasUnreadMessages = thread.isUnread,
        lastMessageReadAt = thread.lastMessageReadAt,
        title = thread.title,
    )
}
