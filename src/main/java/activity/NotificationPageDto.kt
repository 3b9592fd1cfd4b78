package activity

import notifications.Message

/**
 * One page of notification-center messages; [nextCursor] asks for the next page and is empty on
 * the last one.
 */
data class NotificationPageDto(
    val messages: List<Message>,
    val nextCursor: String,
)
