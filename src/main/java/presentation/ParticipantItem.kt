package presentation

/**
 * A person offered in the participant picker; [description] is shown under the name (when they
 * were last seen).
 */
data class ParticipantItem(
    val role: String,
    val userId: String,
    val name: String,
    val description: String,
    val avatarUrl: String,
    val email: String,
)
