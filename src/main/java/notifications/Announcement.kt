package notifications

/**
 * An announcement of the notification center; [pinned] keeps it on top, [count] counts its
 * marks and [link] points at its content.
 */
data class Announcement(
    val id: String,
    val title: String,
    val message: String,
    val date: String,
    val author: Author,
    val wards: List<Ward>,
    val pinned: Boolean,
    val count: Int,
    val link: String?,
)
