package notifications

import androidx.core.app.NotificationManagerCompat

/**
 * Whether the app may post notifications: the permission is granted and notifications are on.
 */
fun NotificationManagerCompat.canPostNotifications(): Boolean = areNotificationsEnabled()
