package models

/**
 * A way the school reaches the user outside the app.
 */
enum class NotificationChannel {
    EMAIL,
    SMS,
}
