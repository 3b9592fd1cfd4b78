package feeddata

/**
 * One page of the combined feed, and how many pages there are.
 */
data class FeedPage(
    val items: List<Any>,
    val totalPages: Int,
)
