package notifications

/**
 * A kind of notification in the user's preferences.
 */
enum class NotificationType {
    ANNOUNCEMENTS,
}
