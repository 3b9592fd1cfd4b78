package com.branelor.chat.ui.models

import java.io.Serializable

/**
 * A chat thread as the chat screens show it. Serializable so that navigation arguments and the
 * saved state can carry it.
 */
data class ThreadUI(
    val id: String = "",
    val threadType: String = "",
    val groupChat: Boolean = false,
    val totalParticipants: Int = 0,
    val translateMessages: Boolean = false,
    val attachmentCount: Int = 0,
    val hasUnreadMessages: Boolean = false,
    val lastMessageReadAt: Long = 0,
    val className: String = "",
    val currentWardFirstName: String = "",
    val senderFirstName: String = "",
    val title: String = "",
) : Serializable {
    fun isGroupChat(): Boolean = groupChat

    /** The thread's members, when the notification center built it; empty otherwise. */
    var threadParticipants: List<participants.Participant> = emptyList()
        private set

    /** The thread as the notification center builds it from a message. */
    constructor(
        chatThreadId: String,
        threadParticipants: List<participants.Participant>,
        currentWardFirstName: String,
        participantCount: Int,
        className: String,
        senderFirstName: String,
        hasUnreadMessages: Boolean,
    ) : this(
        id = chatThreadId,
        totalParticipants = participantCount,
        hasUnreadMessages = hasUnreadMessages,
        className = className,
        currentWardFirstName = currentWardFirstName,
        senderFirstName = senderFirstName,
    ) {
        this.threadParticipants = threadParticipants
    }
}
