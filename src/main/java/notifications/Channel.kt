package notifications

/**
 * A channel a notification type can be sent over.
 */
enum class Channel {
    EMAIL,
    SMS,
}
