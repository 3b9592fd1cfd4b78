package com.branelor.chat.ui.models

import com.branelor.attachments.ui.models.AttachmentUI
import domain.MessageType
import java.io.Serializable

/**
 * A chat message as the thread shows it. [status] 1 marks a message saved locally and still
 * being sent.
 */
data class MessageUI(
    val deliveryId: String,
    val id: String,
    val content: String,
    val translatedContent: String,
    val chatThreadId: String,
    val status: Int,
    val createdAt: String,
    val createdBy: RecipientUI,
    val association: AssociationUI?,
    val attachments: List<AttachmentUI>,
    val isFlagged: Boolean = false,
    val translateMessages: Boolean = false,
    val flagDetails: FlagDetailsUI,
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val markAsRead: Boolean = false,
    val visibility: String = "",
    val translatedLanguage: String = "",
) : Serializable
