/*
 * Turns a thread with its participants into a ChatThreadUI and returns whatever the owner's UI
 * mapper makes of it. The current user comes from the user repository. That user is left out of
 * the shown participants and out of the names used for the title, but their own entry sets the
 * moderator flag. Each nullable thread field is flattened to an empty string, zero, false or an
 * empty list, so a null thread still yields a complete model.
 */
package app.chat.messages

import common.orZero
import entities.ThreadWithParticipants
import models.ChatParticipantUI
import models.ChatThreadUI
import results.dataOrNull

class ParticipantClassSelectorMapper(
    private val owner: EmitReference
) {
    suspend fun invoke(value: ThreadWithParticipants): Any {
        val thread = value.thread
        val participants = value.participants

        val stateMapper = owner.stateMapper

        // If no user is loaded, the id is empty, so no participant with a non-empty id is filtered
        // out or matched as the current user.
        val currentUserId = owner.userRepository.getCurrentUser().dataOrNull()?.userId.orEmpty()
        val nonSelf = participants.filter { it.userId != currentUserId }

        val chatId = thread?.id.orEmpty()
        // Local names differ from their sources: chatType holds the thread name and updatedAt
        // holds createdAt, and each is passed to the field of its source's name.
        val chatType = thread?.name.orEmpty()
        val chatCode = thread?.code.orEmpty()
        val display = thread?.category.orEmpty()
        val chatTitle = thread?.title.orEmpty()
        // Names of the others are joined with ", " (for example "A, B") and passed beside the
        // stored title to the state mapper.
        val normalizedTitle = stateMapper.resolveChatTitle(chatTitle, nonSelf.joinToString(", ") { it.name })
        // The count is passed as text, so a null thread gives "0".
        val chatParticipantCount = thread?.participantCount.orZero().toString()
        val updatedAt = thread?.createdAt.orEmpty()
        val previewText = thread?.lastMessage.orEmpty()
        val participantItems = nonSelf.map {
            ChatParticipantUI(
                name = it.name,
                userId = it.userId,
                avatarUrl = it.avatarUrl,
                email = it.email,
                role = it.role,
                status = it.status,
                phone = it.phone,
                isModerator = it.isModerator
            )
        }
        // The current user's membership entry in this thread
        val currentUser = participants.firstOrNull { it.userId == currentUserId && it.threadId == thread?.id }
        // Matching on the thread id as well ignores this user's entries from other threads. With a
        // null thread, only entries whose thread id is null can match.
        val isModerator = (currentUser?.isModerator == true)
        val isPinned = (thread?.isPinned == true)
        val unreadCount = thread?.unreadCount.orZero()
        val totalParticipants = thread?.totalParticipants.orZero()
        val messageCount = thread?.messageCount.orZero()
        val isArchived = (thread?.isArchived == true)
        val tags = thread?.tags ?: emptyList()
        val ownerId = thread?.ownerId.orEmpty()

        return owner.uiMapper.map(
            ChatThreadUI(
                id = chatId,
                name = chatType,
                code = chatCode,
                category = display,
                title = normalizedTitle,
                participantCount = chatParticipantCount,
                createdAt = updatedAt,
                participants = participantItems,
                lastMessage = previewText,
                isPinned = isPinned,
                unreadCount = unreadCount,
                totalParticipants = totalParticipants,
                messageCount = messageCount,
                isArchived = isArchived,
                tags = tags,
                ownerId = ownerId,
                type = thread?.type ?: "THREAD_TYPE_DEFAULT",
                updatedAt = thread?.updatedAt.orZero(),
                isModerator = isModerator,
                isGroup = (thread?.isGroup == true),
                imageUrl = thread?.imageUrl.orEmpty(),
                iconUrl = thread?.iconUrl.orEmpty(),
                color = thread?.colorHex.orEmpty()
            )
        )
    }
}
