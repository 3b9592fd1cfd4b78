package permission

/**
 * Told each time the notification permission is granted or taken back.
 */
class NotificationPermissionCallback(@JvmField val onChange: (Boolean) -> Unit)
