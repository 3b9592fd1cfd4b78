package app.auth.model

/**
 * How the user wants school announcements and alerts delivered, and whether all are muted.
 */
data class NotificationPreferences(
    val schoolAnnouncement: NotificationDelivery,
    val schoolAlert: NotificationDelivery,
    val mute: Boolean,
)

/**
 * A delivery choice; [value] is the name the backend uses.
 */
enum class NotificationDelivery(val value: String) {
    ALL("all"),
    PUSH("push"),
    NONE("none"),
}
