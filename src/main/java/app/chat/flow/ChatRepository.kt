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
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import remote.MessageEnvelope

/**
 * The chat data layer over the chat API and the local store. The chat server's live socket can't
 * be had here: a joined thread's events are polled from the chat API instead, and each goes to
 * MessageFetcher as the socket's would.
 */
class ChatRepository(
    private val api: ChatApi,
    private val database: ChatDatabase,
    override val scope: CoroutineScope,
) : UserRepository {
    private val dao = database.messageDao()
    override val gson = Gson()
    override val messageDao get() = dao
    override val messageMapper = MessageMapper()
    override val refreshEnabled = true

    /** The signed-in user as chat knows them, once loaded (getCurrentUser). */
    val roomsUser = kotlinx.coroutines.flow.MutableStateFlow<RoomsUser?>(null)

    /** The threads whose messages are translated for the user. */
    private val translatedThreads: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The joined threads' polls of the chat server's events, by thread id. */
    private val subscriptions = java.util.concurrent.ConcurrentHashMap<String, kotlinx.coroutines.Job>()

    /** The thread whose messages the screens show: the last one loaded. */
    @Volatile private var selectedThreadId = ""

    override val isSocketConnected = true

    /** Keeps the last message, so that a resend that waits for its copy sees one published before it waited. */
    override val messagesFlow = Ll.n0_2<Message>(1, 16, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST)

    override val stateFlow: kotlinx.coroutines.flow.Flow<Message> = messagesFlow

    /** Subscribes to the thread's events and polls them while it stays joined. */
    override suspend fun joinThread(threadId: String) {
        if (subscriptions.containsKey(threadId) || runCatching { api.subscribe(threadId) }.getOrNull()?.isSuccessful != true) return
        subscriptions[threadId] = scope.launch {
            while (true) {
                kotlinx.coroutines.delay(500)
                val events = runCatching { api.getEvents(threadId).body() }.getOrNull().orEmpty()
                events.forEach { MessageFetcher(this@ChatRepository, threadId, gson.toJson(it), roomsUser.value?.id.orEmpty(), threadId in translatedThreads)(this) }
            }
        }
    }

    override fun leaveThread(threadId: String) {
        subscriptions.remove(threadId)?.cancel() ?: return
        scope.launch { runCatching { api.unsubscribe(threadId) } }
    }

    override fun translateMessage(messageId: String, language: String) =
        kotlinx.coroutines.flow.flow { emit(runCatching { api.translateMessage(messageId, language).body() }.getOrNull()) }

    override suspend fun storeMessage(message: Message) = save(message)

    override suspend fun markThreadRead(threadId: String, classId: String, userId: String, notifyParticipants: Boolean) {
        api.markRead(threadId, classId, userId, notifyParticipants)
    }

    override suspend fun markMessageRead(message: MessageUI) {
        save(getMessage(message.deliveryId).copy(markAsRead = true))
    }

    /** A page of class [classId]'s threads; a null token gives the first. */
    override suspend fun getThreads(classId: String, pageToken: String?): ChatListDTO? {
        // The chat user is loaded with the first threads, so an opened thread is marked read for them.
        if (roomsUser.value == null) getCurrentUser()
        return api.getThreads(classId, pageToken).body()
    }

    override fun messagesPagingSource(): PagingSource<Int, MessageEnvelope> = StoredMessages(selectedThreadId)

    override suspend fun fetchMessages(threadId: String, lastReadAt: Long, translationLanguage: String?, before: String?): Boolean {
        selectedThreadId = threadId
        // A refresh that names no language (an incoming message's) gets the translations of a translated thread too.
        val language = translationLanguage ?: java.util.Locale.getDefault().language.takeIf { threadId in translatedThreads }
        val page = api.getMessages(threadId, before, language).body() ?: error("The thread's messages could not be loaded")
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
        runCatching { api.getMe().body() }.getOrNull()?.let { roomsUser.value = it; N7.SuccessOutcome(it) }
            ?: roomsUser.value?.let { N7.SuccessOutcome(it) } ?: N7.FailureOutcome() // the user already loaded serves while the call fails

    override suspend fun getChatThread(threadId: String) = api.getThread(threadId).body()?.also { thread ->
        selectedThreadId = threadId
        val translated = thread.participants.orEmpty().any { it.userId == roomsUser.value?.userId && it.translateMessages == true }
        if (translated) translatedThreads += threadId else translatedThreads -= threadId
    }

    override suspend fun getMessage(messageId: String): Message = read(io { dao.get(messageId) } ?: error("No stored message $messageId"))

    /** Sends [message] to the server and stores the copy it confirms; throws when the server doesn't take it. */
    override suspend fun sendMessage(message: Message, isRetry: Boolean) = sending.withLock {
        val sent = api.sendMessage(message.chatThreadId, message).body() ?: error("The message was not sent")
        save(sent)
        messagesFlow.emit(sent)
    }

    /** Held while a message is sent until its confirmed copy is stored. */
    private val sending = Mutex()

    /** The stored message, after a send under way has stored its confirmed copy: a message still being sent has no server id. */
    private suspend fun sentMessage(deliveryId: String) = sending.withLock { getMessage(deliveryId) }

    /** The stored copy is the current one (a confirmed copy replaced the sent one): the shown pages load it again. */
    override suspend fun syncMessage(message: Message) = write { }

    override suspend fun setTranslation(threadId: String, enabled: Boolean) {
        // The choice holds at once, for messages that arrive while the backend is told.
        if (enabled) translatedThreads += threadId else translatedThreads -= threadId
        api.setTranslation(threadId, enabled)
    }

    override suspend fun deleteMessage(deliveryId: String) = write { dao.delete(deliveryId) }

    override suspend fun dismissTranslateBanner() {
        api.dismissTranslateBanner()
    }

    override suspend fun editMessage(deliveryId: String, content: String) {
        val message = sentMessage(deliveryId)
        save(api.editMessage(message.chatThreadId, message.id, message.copy(content = content)).body() ?: error("The message was not changed"))
    }

    override suspend fun deleteSentMessage(deliveryId: String) {
        val message = sentMessage(deliveryId)
        check(api.deleteMessage(message.chatThreadId, message.id).isSuccessful) { "The message was not deleted" }
        deleteMessage(deliveryId)
    }

    override suspend fun flagMessage(deliveryId: String, reason: String) =
        save(api.flagMessage(getMessage(deliveryId).id, reason).body() ?: error("The message was not reported"))

    override suspend fun resolveFlag(deliveryId: String, resolved: Boolean) =
        save(api.resolveFlag(getMessage(deliveryId).id, resolved).body() ?: error("The report was not changed"))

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
