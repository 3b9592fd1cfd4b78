package com.branelor.chat.provider.repository.remote.models

import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.chat.provider.domain.models.MessageAuthor
import com.branelor.chat.provider.domain.models.MessageTranslation

/** A message as a chat event carries it; any field may be absent. */
data class MessageDTO(
    val id: String?,
    val deliveryId: String?,
    val chatThreadId: String?,
    val content: String?,
    val createdAt: String?,
    val createdBy: MessageAuthor?,
    val messageAttachments: List<Attachment>?,
    val isFlagged: Boolean?,
    val visibility: String?,
    val translation: MessageTranslation?,
)
