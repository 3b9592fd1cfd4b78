package app.notifications

/**
 * A way the school reaches the user outside the app; the same as the settings' channel.
 */
typealias NotificationChannel = models.NotificationChannel
