package chat.ui

/**
 * A participant of a chat thread, as the participant list shows it.
 */
data class ChatParticipantUI(
    val id: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val email: String,
    val participantType: String,
    val translateMessages: Boolean,
)
