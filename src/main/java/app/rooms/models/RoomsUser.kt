package app.rooms.models

/**
 * The signed-in user as Rooms (classes and chat) knows them. [id] is the Rooms user id that chat
 * threads use for participants.
 */
data class RoomsUser(
    val id: String,
    val isGuardian: Boolean,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val avatarUrl: String,
    val role: String,
    val language: String,
    val timezone: String,
    val organizationId: String,
    val wardIds: List<String>,
    val friendlyId: String,
    val createdAt: String,
)
