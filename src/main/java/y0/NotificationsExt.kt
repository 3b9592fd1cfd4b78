package y0

import androidx.core.app.NotificationManagerCompat

/**
 * True when the app may already show notifications, so nothing needs to be asked.
 */
fun NotificationManagerCompat.isTablet(): Boolean = areNotificationsEnabled()
