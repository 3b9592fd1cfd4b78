package notifications

/** Who wrote an announcement or message. */
data class Author(val id: String, val firstName: String, val lastName: String, val avatarUrl: String?)
