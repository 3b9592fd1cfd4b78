package models

/**
 * A kind of notification whose channels the user can choose.
 */
enum class NotificationCategory {
    ANNOUNCEMENTS,
}
