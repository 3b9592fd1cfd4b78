package notifications

/** A message of the notification center, part of the chat thread [threadId]. */
data class Message(
    val id: String,
    val title: String,
    val body: String,
    val date: String,
    val author: Author,
    val wards: List<Ward>,
    val participants: List<Participant>,
    val isRead: Boolean,
    val priority: String?,
    val threadId: String?,
    val url: String?,
)
