package app.chat.flow

/**
 * Someone a guardian or teacher can add to a chat thread of a ward's class. [lastSeen] is shown
 * as the row's description.
 */
data class ChatParticipant(
    val userId: String,
    val name: String,
    val role: String,
    val lastSeen: String,
    val avatarUrl: String,
    val email: String,
)
