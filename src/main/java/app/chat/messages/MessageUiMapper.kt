/*
 * Converts a remote message envelope into the MessageUI model shown in a thread. The envelope is
 * first read into a message whose fields are copied across. The creator, attachments, association
 * and flag details are turned into UI types through ChatThreadMapper, DateFormatter and direct
 * construction. The only outside state it reads is the view model's selected thread, which decides
 * the translateMessages flag.
 */
package app.chat.messages

import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ReporterUI
import com.branelor.chat.ui.models.ThreadUI
import domain.MessageType
import flags.FlagResolutionType
import flags.FlagStatus
import format.DateFormatter
import mappers.FlowMessageReader
import remote.MessageEnvelope

class MessageUiMapper(
    private val viewModel: ChatThreadViewModel
) : suspend (MessageEnvelope) -> MessageUI {

    override suspend fun invoke(input: MessageEnvelope): MessageUI {
        val message = FlowMessageReader.read(input)
        // This is read at mapping time, so the flag follows whichever thread is selected when each
        // message is converted. A null selection gives false, and a non-null value that is not a
        // ThreadUI makes the cast throw.
        val value = viewModel.selectedThread.value as ThreadUI?
        val translateMessages = (value?.translateMessages == true)

        val deliveryId = message.deliveryId
        val id = message.id
        val content = message.content
        val createdAt = message.createdAt
        val chatThreadId = message.chatThreadId
        val status = message.status

        val createdByUi = ChatThreadMapper.toRecipientUi(message.createdBy)
        val association = message.association

        // The mapping goes by enum ordinal, so reordering the kind's constants changes the result.
        // Ordinal 1 gives an AssignmentUI, 2 gives a PbisNoteUI, and any other ordinal, 0
        // included, leaves the association null.
        val mappedAssociation = when (association.associationKind.ordinal) {
            1 -> AssociationUI.AssignmentUI(
                association.associationId,
                association.associationName
            )

            2 -> AssociationUI.PbisNoteUI(
                association.associationId,
                association.associationName
            )

            else -> null
        }

        val messageAttachments = message.messageAttachments
        // Each attachment is mapped with the message's createdAt as its second argument.
        val attachments = messageAttachments.map { attachment ->
            ChatThreadMapper.toAttachmentUi(
                attachment,
                message.createdAt
            )
        }

        val flagged = message.isFlagged

        // Both enum results are cast, so a returned value of another type would throw
        // ClassCastException while the flag details are built.
        val flagDetailsUi = FlagDetailsUI(
            DateFormatter.enumOrDefault(
                FlagStatus::class,
                message.flagDetails.status,
                FlagStatus.MESSAGE_FLAG_STATUS_UNSPECIFIED
            ) as FlagStatus,
            message.flagDetails.messageFlagId,
            ReporterUI(
                message.flagDetails.reportedBy.firstName,
                message.flagDetails.reportedBy.friendlyId,
                message.flagDetails.reportedBy.id,
                message.flagDetails.reportedBy.lastName,
                message.flagDetails.reportedBy.userId
            ),
            message.flagDetails.resolvedAt,
            DateFormatter.enumOrDefault(
                FlagResolutionType::class,
                message.flagDetails.resolutionType,
                FlagResolutionType.RESOLUTION_TYPE_UNSPECIFIED
            ) as FlagResolutionType
        )

        // A missing message type falls back to MESSAGE_TYPE_DEFAULT, so MessageUI never receives
        // null here.
        val messageType =
            message.messageType ?: MessageType.MESSAGE_TYPE_DEFAULT

        val markAsRead = message.markAsRead
        val visibility = message.visibility
        val translatedContent = message.translation.content
        val translatedLanguage = message.translation.language

        // The first ten arguments are positional, so their order, with translatedContent fourth,
        // must match the MessageUI constructor.
        return MessageUI(
            deliveryId,
            id,
            content,
            translatedContent,
            chatThreadId,
            status,
            createdAt,
            createdByUi,
            mappedAssociation,
            attachments,
            isFlagged = flagged,
            translateMessages = translateMessages,
            flagDetails = flagDetailsUi,
            messageType = messageType,
            markAsRead = markAsRead,
            visibility = visibility,
            translatedLanguage = translatedLanguage
        )
    }
}
