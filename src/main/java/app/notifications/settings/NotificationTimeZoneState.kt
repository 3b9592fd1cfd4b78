package app.notifications.settings

/**
 * The notification time zone setting: [isLoading] while it is read, then the [timeZone] (an IANA
 * id, null when none is set) or the [error] that stopped the read.
 */
data class NotificationTimeZoneState(
    val isLoading: Boolean,
    val timeZone: String?,
    val error: Throwable?,
)
