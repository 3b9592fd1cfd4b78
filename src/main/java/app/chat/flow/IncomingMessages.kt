package app.chat.flow

import chatdao.MessageEntity
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAssociation
import com.branelor.chat.provider.domain.models.MessageAuthor
import com.branelor.chat.provider.domain.models.MessageFlagDetails
import com.branelor.chat.provider.domain.models.MessageReporter
import com.branelor.chat.provider.domain.models.MessageTranslation
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Reads the stored messages of a live query (MessageFetcher's) as messages. */
class UserCollector(private val downstream: FlowCollector<Any?>, private val repository: UserRepository) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as List<*>).map { repository.gson.fromJson((it as MessageEntity).json, Message::class.java) })
    }
}

/** Stores another user's [message] with each translation that arrives for it. */
class TranslatedUpdate(
    private val repository: UserRepository,
    private val message: Message,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : FlowCollector<MessageTranslation?> {
    override suspend fun emit(value: MessageTranslation?) {
        repository.storeMessage(message.copy(translation = value ?: message.translation))
    }
}

/** Fetches the newest page of thread [threadId] into the store, so the open thread shows it. */
class ThreadRefresh(
    private val repository: UserRepository,
    private val threadId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { repository.fetchMessages(threadId, 0, null, null) }
    }
}

/** A chat event's message as the chat server sends it, with what is absent left empty. */
class MessageMapper {
    fun map(dto: MessageDTO?): Message = Message(
        id = dto?.id.orEmpty(),
        deliveryId = dto?.deliveryId.orEmpty(),
        chatThreadId = dto?.chatThreadId.orEmpty(),
        content = dto?.content.orEmpty(),
        createdAt = dto?.createdAt.orEmpty(),
        status = 0,
        createdBy = dto?.createdBy ?: MessageAuthor("", "", ""),
        association = MessageAssociation(MessageAssociation.Kind.NONE, "", ""),
        messageAttachments = dto?.messageAttachments.orEmpty(),
        isFlagged = dto?.isFlagged == true,
        flagDetails = MessageFlagDetails("", "", MessageReporter("", "", "", "", ""), "", ""),
        messageType = null,
        markAsRead = false,
        visibility = dto?.visibility.orEmpty(),
        translation = dto?.translation ?: MessageTranslation("", ""),
    )
}
