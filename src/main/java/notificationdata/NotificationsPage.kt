package notificationdata

/**
 * One page of the user's notifications, and how many pages there are.
 */
data class NotificationsPage(
    val items: List<NotificationItem>,
    val totalPages: Int,
)

/**
 * A notification: its text, and the day it came as an English month abbreviation (such as JAN)
 * and a day of month (such as 5).
 */
data class NotificationItem(
    val message: String,
    val month: String,
    val day: String,
)
