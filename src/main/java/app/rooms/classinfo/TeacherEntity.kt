package app.rooms.classinfo

/**
 * A teacher of a class as the app stores it; absent values are empty strings.
 */
data class TeacherEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
    val entityType: String,
    val classCount: String,
    val createdAt: String,
    val updatedAt: String,
    val archivedAt: String,
)
