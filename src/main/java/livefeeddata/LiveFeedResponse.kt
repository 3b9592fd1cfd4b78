package livefeeddata

/**
 * One page of live feed posts, and how many pages there are.
 */
data class LiveFeedResponse(
    val liveFeed: List<LiveFeedEntry>,
    val totalPages: Int,
)

/**
 * A live feed post as the API gives it.
 */
data class LiveFeedEntry(
    val id: Long,
    val title: String,
    val body: String,
    val date: String,
    val imageUrl: String?,
    val attachments: List<LiveFeedAttachment>,
)

/**
 * An image attached to a live feed post.
 */
data class LiveFeedAttachment(
    val id: Long,
    val url: String,
    val name: String,
)
