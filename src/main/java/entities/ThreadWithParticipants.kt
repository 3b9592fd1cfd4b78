package entities

/**
 * A stored chat thread with its stored participants; [thread] is null when the thread row is
 * missing.
 */
data class ThreadWithParticipants(
    val thread: ThreadEntity?,
    val participants: List<ParticipantEntity>,
)

/**
 * A chat thread as the chat data layer stores it; every column may be null.
 */
data class ThreadEntity(
    val id: String?,
    val name: String?,
    val code: String?,
    val category: String?,
    val title: String?,
    val participantCount: Int?,
    val createdAt: String?,
    val lastMessage: String?,
    val isPinned: Boolean?,
    val unreadCount: Int?,
    val totalParticipants: Int?,
    val messageCount: Int?,
    val isArchived: Boolean?,
    val tags: List<String>?,
    val ownerId: String?,
    val type: String?,
    val updatedAt: Long?,
    val isGroup: Boolean?,
    val imageUrl: String?,
    val iconUrl: String?,
    val colorHex: String?,
)

/**
 * A member of a stored chat thread [threadId].
 */
data class ParticipantEntity(
    val threadId: String,
    val userId: String,
    val name: String,
    val avatarUrl: String,
    val email: String,
    val role: String,
    val status: String,
    val phone: String,
    val isModerator: Boolean,
)
