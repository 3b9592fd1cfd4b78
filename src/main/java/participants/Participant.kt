package participants

import java.io.Serializable

/**
 * A member of a chat thread and how many of its messages they have not read.
 */
data class Participant(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val unreadCount: Int,
) : Serializable
