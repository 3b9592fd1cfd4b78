package com.branelor.chat.provider.domain.models

import com.branelor.attachments.provider.domain.models.Attachment
import domain.MessageType

/**
 * A chat message as the chat data layer stores and sends it. [deliveryId] is made by the sender
 * and stays the same from the pending copy to the one the server confirms. [status] is the
 * delivery state: 1 saved locally and being sent, 2 failed to send.
 */
data class Message(
    val id: String,
    val deliveryId: String,
    val chatThreadId: String,
    val content: String,
    val createdAt: String,
    val status: Int,
    val createdBy: MessageAuthor,
    val association: MessageAssociation,
    val messageAttachments: List<Attachment>,
    val isFlagged: Boolean,
    val flagDetails: MessageFlagDetails,
    val messageType: MessageType?,
    val markAsRead: Boolean,
    val visibility: String,
    val translation: MessageTranslation,
) {
    /** This message with its delivery state set to [state]. */
    fun copy(state: Int): Message = copy(status = state)
}

/** Who wrote a message: the chat user id and the name. */
data class MessageAuthor(val id: String, val firstName: String, val lastName: String)

/** What a message is about: nothing, an assignment or a PBIS note (in this order). */
data class MessageAssociation(
    val associationKind: Kind,
    val associationId: String,
    val associationName: String,
) {
    enum class Kind { NONE, ASSIGNMENT, PBIS_NOTE }
}

/** The report on a message: its status and resolution as the server names them, and the reporter. */
data class MessageFlagDetails(
    val status: String,
    val messageFlagId: String,
    val reportedBy: MessageReporter,
    val resolvedAt: String,
    val resolutionType: String,
)

/** The user who reported a message. */
data class MessageReporter(
    val firstName: String,
    val friendlyId: String,
    val id: String,
    val lastName: String,
    val userId: String,
)

/** A message's text translated into [language]; both empty when it has no translation. */
data class MessageTranslation(val content: String, val language: String)
