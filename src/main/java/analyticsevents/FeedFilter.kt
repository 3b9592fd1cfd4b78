package analyticsevents

/**
 * The notification center list an analytics event reports on.
 */
enum class FeedFilter {
    ALL_ANNOUNCEMENTS,
    UNREAD_ANNOUNCEMENTS,
    ALL_MESSAGES,
    UNREAD_MESSAGES,
}

/**
 * A list of the notification center was viewed: which [filter], at which [page].
 */
data class ViewedEvent(val filter: FeedFilter, val page: Int) {
    /** The event parameters: the filter's name in lower case and the page. */
    fun toMap(): Map<String, Any?> = mapOf("filter" to filter.name.lowercase(), "page" to page)
}
