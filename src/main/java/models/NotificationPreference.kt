package models

/**
 * Whether notifications of [category] are sent over [channel].
 */
data class NotificationPreference(
    val category: NotificationCategory,
    val channel: NotificationChannel,
    val enabled: Boolean,
)
