package activity

/**
 * Which activity items a list asks for: only the unread ones, or all of them. A list with no
 * filter chosen (ACTIVITY_FILTER_UNSPECIFIED) shows all of them too.
 */
enum class ActivityType {
    ACTIVITY_FILTER_ALL,
    ACTIVITY_FILTER_UNREAD,
    ACTIVITY_FILTER_UNSPECIFIED,
}
