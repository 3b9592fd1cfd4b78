package counters

/**
 * An unread count, such as the badge of a class's stream.
 */
data class CountedItem(val count: Int)
