package models

/**
 * A member of a chat thread as the participant picker lists it.
 */
data class ChatParticipantUI(
    val name: String,
    val userId: String,
    val avatarUrl: String,
    val email: String,
    val role: String,
    val status: String,
    val phone: String,
    val isModerator: Boolean,
)
