package com.branelor.notification.center.ui.models

/**
 * A message as the notification center shows it; it belongs to the chat thread [threadId].
 */
data class MessageUI(
    val id: String,
    val title: String,
    val body: String,
    val date: String,
    val author: AuthorUI,
    val wards: List<WardUI>,
    val participants: List<ParticipantUI>,
    val isRead: Boolean,
    val priority: String?,
    val threadId: String?,
    val url: String?,
    val className: String = "",
    /** How many files the message carries. */
    val attachmentCount: Int = 0,
) {
    /** The chat thread's id; empty when the message names none. */
    val chatThreadId: String get() = threadId.orEmpty()

    val threadParticipants: List<ParticipantUI> get() = participants

    /** 0 for a read message, 1 for an unread one. */
    val unreadCount: Int? get() = if (isRead) 0 else 1
}
