package app.chat.flow

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.rooms.models.RoomsUser
import chatdao.ChatDatabase
import chatdao.MessageEntity
import chatdata.MessagesPage
import chatdata.PagedMessage
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.ChatApi
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import com.branelor.chat.ui.models.MessageUI
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import remote.MessageEnvelope

/**
 * The chat data layer over the chat API and the local store. The chat server's live socket can't
 * be had here, so it is never connected: new messages come with each fetch.
 */
class ChatRepository(
    private val api: ChatApi,
    private val database: ChatDatabase,
    override val scope: CoroutineScope,
) : UserRepository {
    private val dao = database.messageDao()
    private val gson = Gson()

    /** The thread whose messages the screens show: the last one loaded. */
    @Volatile private var selectedThreadId = ""

    override val isSocketConnected = false

    override val stateFlow = MutableSharedFlow<Message>(extraBufferCapacity = 16)

    override suspend fun joinThread(threadId: String) = Unit

    override fun leaveThread(threadId: String) = Unit

    override suspend fun markThreadRead(threadId: String, classId: String, userId: String, notifyParticipants: Boolean) {
        api.markRead(threadId, classId, userId, notifyParticipants)
    }

    override suspend fun markMessageRead(message: MessageUI) {
        save(getMessage(message.deliveryId).copy(markAsRead = true))
    }

    /** A page of class [classId]'s threads; a null token gives the first. */
    override suspend fun getThreads(classId: String, pageToken: String?): ChatListDTO? = api.getThreads(classId, pageToken).body()

    override fun messagesPagingSource(): PagingSource<Int, MessageEnvelope> = StoredMessages(selectedThreadId)

    override suspend fun fetchMessages(threadId: String, lastReadAt: Long, translationLanguage: String?, before: String?): Boolean {
        selectedThreadId = threadId
        val page = api.getMessages(threadId, before, translationLanguage).body() ?: error("The thread's messages could not be loaded")
        write { dao.insert(page.messages.orEmpty().map(::entity)) }
        return page.hasMore == true
    }

    override suspend fun save(message: Message) = write { dao.insert(listOf(entity(message))) }

    override suspend fun getMessages(threadId: String?, cursor: String?): N7.Outcome<MessagesPage> {
        val page = api.getMessages(threadId.orEmpty(), cursor, null).body() ?: return N7.FailureOutcome()
        val messages = page.messages.orEmpty()
        return N7.SuccessOutcome(MessagesPage(messages.map { PagedMessage(it.messageAttachments, it.createdAt) }, "", messages.lastOrNull()?.createdAt.orEmpty(), page.hasMore))
    }

    override suspend fun loadParticipants(wardId: String, uiSource: String?): List<ChatParticipant> =
        runCatching { api.getParticipants(wardId, uiSource).body() }.getOrNull().orEmpty()

    override suspend fun getCurrentUser(): N7.Outcome<RoomsUser> =
        runCatching { api.getMe().body() }.getOrNull()?.let { N7.SuccessOutcome(it) } ?: N7.FailureOutcome()

    override suspend fun getChatThread(threadId: String) = api.getThread(threadId).body()?.also { selectedThreadId = threadId }

    override suspend fun getMessage(messageId: String): Message = read(io { dao.get(messageId) } ?: error("No stored message $messageId"))

    /** Sends [message] to the server and stores the copy it confirms; throws when the server doesn't take it. */
    override suspend fun sendMessage(message: Message, isRetry: Boolean) {
        val sent = api.sendMessage(message.chatThreadId, message).body() ?: error("The message was not sent")
        save(sent)
        stateFlow.emit(sent)
    }

    override suspend fun syncMessage(message: Message) = save(message)

    override suspend fun setTranslation(threadId: String, enabled: Boolean) {
        api.setTranslation(threadId, enabled)
    }

    override suspend fun deleteMessage(deliveryId: String) = write { dao.delete(deliveryId) }

    override suspend fun dismissTranslateBanner() {
        api.dismissTranslateBanner()
    }

    /** Runs a store call off the main thread. */
    private suspend fun <T> io(call: () -> T): T = withContext(Dispatchers.IO) { call() }

    /** The stored messages' pages that the open thread shows now. */
    private val shownPages = java.util.concurrent.CopyOnWriteArraySet<StoredMessages>()

    /** Runs a store change off the main thread, then has the shown pages load again. */
    private suspend fun <T> write(call: () -> T): T = io(call).also { shownPages.forEach { it.invalidate() } }

    private fun entity(message: Message) =
        MessageEntity(message.deliveryId, message.id, message.chatThreadId, message.createdAt, message.status, gson.toJson(message))

    private fun read(entity: MessageEntity): Message = gson.fromJson(entity.json, Message::class.java)

    /** The stored messages of thread [threadId], newest first; a change of the store loads them again. */
    private inner class StoredMessages(private val threadId: String) : PagingSource<Int, MessageEnvelope>() {
        init {
            shownPages += this
            registerInvalidatedCallback { shownPages -= this }
        }

        override fun getRefreshKey(state: PagingState<Int, MessageEnvelope>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageEnvelope> {
            val offset = params.key ?: 0
            val rows = io { dao.page(threadId, params.loadSize, offset) }
            return LoadResult.Page(rows.map { MessageEnvelope(read(it)) }, null, if (rows.size < params.loadSize) null else offset + rows.size)
        }
    }
}
