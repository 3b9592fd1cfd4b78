package models

/**
 * A stored chat thread as the participant picker lists it. [participantCount] is text, "0" for a
 * missing thread; [participants] leaves out the signed-in user.
 */
data class ChatThreadUI(
    val id: String,
    val name: String,
    val code: String,
    val category: String,
    val title: String,
    val participantCount: String,
    val createdAt: String,
    val participants: List<ChatParticipantUI>,
    val lastMessage: String,
    val isPinned: Boolean,
    val unreadCount: Int,
    val totalParticipants: Int,
    val messageCount: Int,
    val isArchived: Boolean,
    val tags: List<String>,
    val ownerId: String,
    val type: String,
    val updatedAt: Long,
    val isModerator: Boolean,
    val isGroup: Boolean,
    val imageUrl: String,
    val iconUrl: String,
    val color: String,
)
