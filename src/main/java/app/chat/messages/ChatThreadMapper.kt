/*
 * Converts chat data between three shapes. Server threads (ChatThreadDTO) become ThreadUI, stored
 * Message and Attachment models become the screen's MessageUI and AttachmentUI, and toMessage and
 * toAttachment turn the screen's models back into stored ones. toMessage and toMessageUi mirror
 * each other. Association kinds map one to one, with NONE standing for no association. Flag status
 * and resolution travel as enum names, which toMessageUi parses back with UNSPECIFIED defaults.
 * Each attachment shown takes its message's creation time. The extension at the end reads a paged
 * envelope into a Message and shows it untranslated.
 */
package app.chat.messages

import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAssociation
import com.branelor.chat.provider.domain.models.MessageAuthor
import com.branelor.chat.provider.domain.models.MessageFlagDetails
import com.branelor.chat.provider.domain.models.MessageReporter
import com.branelor.chat.provider.domain.models.MessageTranslation
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ReporterUI
import com.branelor.chat.ui.models.ThreadUI
import domain.MessageType
import flags.FlagResolutionType
import flags.FlagStatus
import format.DateFormatter

/**
 * Maps chat threads, messages and attachments between the chat data layer and the chat screens.
 */
object ChatThreadMapper {

    /** The author of a message as a recipient: their user id and full name. */
    fun toRecipientUi(author: MessageAuthor): RecipientUI =
        RecipientUI(author.id, "${author.firstName} ${author.lastName}".trim())

    /** An attachment of a message sent at [createdAt]. */
    fun toAttachmentUi(attachment: Attachment, createdAt: String): AttachmentUI =
        AttachmentUI(
            id = attachment.id,
            url = attachment.publicUrl,
            name = attachment.fileName,
            type = attachment.mimeType,
            isFlagged = attachment.isFlagged,
            createdAt = createdAt,
        )

    /**
     * Same result as toAttachmentUi, under the other capitalization.
     */
    fun toAttachmentUI(attachment: Attachment, createdAt: String): AttachmentUI = toAttachmentUi(attachment, createdAt)

    /** An attachment to send; the server fills in its thumbnail and alt text. */
    fun toAttachment(attachment: AttachmentUI): Attachment =
        Attachment(
            id = attachment.id,
            fileName = attachment.name,
            publicUrl = attachment.url,
            mimeType = attachment.type,
            isFlagged = attachment.isFlagged,
            thumbnail = null,
            altText = null,
        )

    /**
     * A thread from the server. Broadcasts and threads of more than two people are group chats.
     */
    fun map(thread: ChatThreadDTO): ThreadUI {
        // The server's total wins over the size of the participant list, which may be partial, and
        // 0 is the fallback. For example, a null total with three listed participants gives 3, so
        // the thread is a group chat even when it is not a broadcast.
        val participants = thread.totalParticipantsCount ?: thread.participants?.size ?: 0
        // The attachment count arrives as text, and text that is not a number becomes 0; a null
        // unread flag counts as read.
        return ThreadUI(
            id = thread.id.orEmpty(),
            threadType = thread.threadType.orEmpty(),
            groupChat = thread.threadType == "THREAD_TYPE_BROADCAST" || participants > 2,
            totalParticipants = participants,
            attachmentCount = thread.attachmentCount?.toIntOrNull() ?: 0,
            hasUnreadMessages = thread.unreadMessages == true,
        )
    }

    /**
     * The message to store and send for [message]; the author's names and the flag's reporter are
     * not part of the UI model and stay empty.
     */
    fun toMessage(message: MessageUI): Message {
        // The association is read once into a local, so the when below can smart cast it by type
        // and take the null branch.
        val association = message.association
        // The flag's enums are stored by their names; toMessageUi reads them back, and an unknown
        // name becomes the UNSPECIFIED constant there.
        val flag = message.flagDetails
        return Message(
            id = message.id,
            deliveryId = message.deliveryId,
            chatThreadId = message.chatThreadId,
            content = message.content,
            createdAt = message.createdAt,
            status = message.status,
            createdBy = MessageAuthor(message.createdBy.userId, message.createdBy.name, ""),
            association = MessageAssociation(
                associationKind = when (association) {
                    is AssociationUI.AssignmentUI -> MessageAssociation.Kind.ASSIGNMENT
                    is AssociationUI.PbisNoteUI -> MessageAssociation.Kind.PBIS_NOTE
                    // No association is stored as Kind.NONE with an empty id and name; toMessageUi
                    // turns NONE back into null, so the absence survives a round trip.
                    null -> MessageAssociation.Kind.NONE
                },
                associationId = association?.id.orEmpty(),
                associationName = association?.name.orEmpty(),
            ),
            messageAttachments = message.attachments.map { toAttachment(it) },
            isFlagged = message.isFlagged,
            flagDetails = MessageFlagDetails(
                status = flag.status.name,
                messageFlagId = flag.messageFlagId,
                reportedBy = MessageReporter(
                    flag.reportedBy.firstName,
                    flag.reportedBy.friendlyId,
                    flag.reportedBy.id,
                    flag.reportedBy.lastName,
                    flag.reportedBy.userId,
                ),
                resolvedAt = flag.resolvedAt,
                resolutionType = flag.resolutionType.name,
            ),
            messageType = message.messageType,
            markAsRead = message.markAsRead,
            visibility = message.visibility,
            translation = MessageTranslation(message.translatedContent, message.translatedLanguage),
        )
    }

    /**
     * A stored message as the thread shows it; [translateMessages] tells whether the thread is
     * translated. Unknown flag statuses and resolutions become the UNSPECIFIED constants.
     */
    fun toMessageUi(message: Message, translateMessages: Boolean): MessageUI {
        // Read once, like in toMessage, to keep the when over the kind and the flag fields short.
        val association = message.association
        // The status and resolution strings may hold names that FlagStatus or FlagResolutionType
        // lack; enumOrDefault gives the UNSPECIFIED constant for them rather than failing.
        val flag = message.flagDetails
        return MessageUI(
            message.deliveryId,
            message.id,
            message.content,
            message.translation.content,
            message.chatThreadId,
            message.status,
            message.createdAt,
            toRecipientUi(message.createdBy),
            when (association.associationKind) {
                // Id and name carry over unchanged for both kinds, so toMessage rebuilds the same
                // association.
                MessageAssociation.Kind.ASSIGNMENT -> AssociationUI.AssignmentUI(association.associationId, association.associationName)
                MessageAssociation.Kind.PBIS_NOTE -> AssociationUI.PbisNoteUI(association.associationId, association.associationName)
                // A stored message with no association shows none; a missing messageType further
                // down falls back to MESSAGE_TYPE_DEFAULT.
                MessageAssociation.Kind.NONE -> null
            },
            message.messageAttachments.map { toAttachmentUi(it, message.createdAt) },
            isFlagged = message.isFlagged,
            translateMessages = translateMessages,
            flagDetails = FlagDetailsUI(
                DateFormatter.enumOrDefault(FlagStatus::class, flag.status, FlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED) as FlagStatus,
                flag.messageFlagId,
                ReporterUI(
                    flag.reportedBy.firstName,
                    flag.reportedBy.friendlyId,
                    flag.reportedBy.id,
                    flag.reportedBy.lastName,
                    flag.reportedBy.userId,
                ),
                flag.resolvedAt,
                DateFormatter.enumOrDefault(
                    FlagResolutionType::class,
                    flag.resolutionType,
                    FlagResolutionType.RESOLUTION_TYPE_UNSPECIFIED,
                ) as FlagResolutionType,
            ),
            messageType = message.messageType ?: MessageType.MESSAGE_TYPE_DEFAULT,
            markAsRead = message.markAsRead,
            visibility = message.visibility,
            translatedLanguage = message.translation.language,
        )
    }
}

/**
 * A paged message as the thread shows it, before the thread's translation setting is known.
 */
fun uimapper.ChatThreadUiMapper.toMessageUI(envelope: remote.MessageEnvelope): MessageUI =
    ChatThreadMapper.toMessageUi(mappers.FlowMessageReader.read(envelope), translateMessages = false)
