package com.branelor.chat.ui.models

import java.io.Serializable

/**
 * A chat thread as the chat screens show it. Serializable so that navigation arguments and the
 * saved state can carry it.
 */
data class ThreadUI(
    val id: String = "",
    val threadType: String = "",
    val isGroupChat: Boolean = false,
    val totalParticipants: Int = 0,
    val translateMessages: Boolean = false,
    val attachmentCount: Int = 0,
    val hasUnreadMessages: Boolean = false,
    val lastMessageReadAt: Long = 0,
    val className: String = "",
    val currentWardFirstName: String = "",
    val senderFirstName: String = "",
) : Serializable
