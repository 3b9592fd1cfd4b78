package app.chat.usecases

import app.chat.flow.UserRepository
import app.messages.ResendMessageUseCase
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAssociation
import com.branelor.chat.provider.domain.models.MessageAuthor
import com.branelor.chat.provider.domain.models.MessageFlagDetails
import com.branelor.chat.provider.domain.models.MessageReporter
import com.branelor.chat.provider.domain.models.MessageTranslation
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import domain.MessageType
import java.time.Instant
import java.util.UUID
import results.dataOrNull
import sending.Failure
import sending.SendResult
import sending.Success
import usecase.ThreadSelected
import uimapper.ChatThreadUiMapper

/**
 * Loads a thread by id as the thread screen shows it, and remembers whether the server offers the
 * translate banner on it.
 */
class LoadChatThreadUseCase(private val repository: UserRepository) : GetChatThreadUseCase {
    @Volatile private var showTranslateBanner = false

    override suspend fun invoke(threadId: String): ThreadUI {
        val thread = (usecase.GetChatThreadUseCase(repository)(threadId) as? ThreadSelected)?.thread ?: return ThreadUI(id = threadId)
        showTranslateBanner = thread.showTranslateBanner
        return ChatThreadUiMapper().map(thread)
    }

    override suspend fun invoke(): Boolean = showTranslateBanner
}

/**
 * Sends the signed-in user's messages: each is stored first as pending (status 1) under a new
 * delivery id, then sent; one the server doesn't take is stored as failed (status 2). A resend
 * stores the message as pending again and hands its delivery id to [retry], the send retry's work.
 * A new message carries the files picked for it, which [attachments] hands over once.
 */
class SendMessageUseCase(private val repository: UserRepository, private val retry: (String) -> Unit, private val attachments: () -> List<Attachment>) : AccountClient, ResendMessageUseCase {
    override suspend fun invoke(threadId: String, text: String) {
        val user = dataOrNull(repository.getCurrentUser())
        val message = Message(
            id = "",
            deliveryId = UUID.randomUUID().toString(),
            chatThreadId = threadId,
            content = text,
            createdAt = Instant.now().toString(),
            status = 1,
            createdBy = MessageAuthor(user?.id.orEmpty(), user?.firstName.orEmpty(), user?.lastName.orEmpty()),
            association = MessageAssociation(MessageAssociation.Kind.NONE, "", ""),
            messageAttachments = attachments(),
            isFlagged = false,
            flagDetails = MessageFlagDetails("", "", MessageReporter("", "", "", "", ""), "", ""),
            messageType = MessageType.MESSAGE_TYPE_DEFAULT,
            markAsRead = true,
            visibility = "",
            translation = MessageTranslation("", ""),
        )
        repository.save(message)
        send(message, isRetry = false)
    }

    override suspend fun invoke(message: MessageUI) {
        val pending = repository.getMessage(message.deliveryId).copy(1)
        repository.save(pending)
        retry(pending.deliveryId)
    }

    override suspend fun invoke(message: Message): SendResult = send(message, isRetry = true)

    private suspend fun send(message: Message, isRetry: Boolean): SendResult = try {
        repository.sendMessage(message, isRetry)
        Success
    } catch (e: Exception) {
        repository.save(message.copy(2))
        Failure(e)
    }
}
