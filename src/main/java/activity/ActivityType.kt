package activity

/**
 * Which activity items a list asks for: only the unread ones, or all of them.
 */
enum class ActivityType {
    ACTIVITY_FILTER_ALL,
    ACTIVITY_FILTER_UNREAD,
}
