package app.chat.flow

import androidx.paging.PagingSource
import app.rooms.models.RoomsUser
import chatdata.MessagesPage
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope
import remote.MessageEnvelope

/**
 * The chat data layer: threads, their messages (stored locally and paged from there) and the
 * live socket to the chat server.
 */
interface UserRepository {
    /** Outlives the screens: work started here is not cancelled when a screen closes. */
    val scope: CoroutineScope

    /** True while the chat socket is connected. */
    val isSocketConnected: Boolean

    /** Subscribes the socket to the thread's live messages. */
    suspend fun joinThread(threadId: String)

    /** Unsubscribes the socket from the thread. */
    fun leaveThread(threadId: String)

    /**
     * Marks the thread read for [userId] in the class [classId]; with [notifyParticipants] the other
     * participants are told.
     */
    suspend fun markThreadRead(threadId: String, classId: String, userId: String, notifyParticipants: Boolean)

    suspend fun markMessageRead(message: MessageUI)

    /** The stored messages of the selected thread, newest first. */
    fun messagesPagingSource(): PagingSource<Int, MessageEnvelope>

    /**
     * Fetches one page of the thread's messages from the server and stores it: the newest page
     * when [before] is null, else the page older than that message's createdAt. Messages are
     * translated to [translationLanguage] when it is set. Returns whether older messages remain.
     */
    suspend fun fetchMessages(threadId: String, lastReadAt: Long, translationLanguage: String?, before: String?): Boolean

    /** Stores [message] locally, replacing one with the same delivery id. */
    suspend fun save(message: Message)

    /** One page of the thread's messages straight from the server; a null cursor gives the first. */
    suspend fun getMessages(threadId: String?, cursor: String?): N7.Outcome<MessagesPage>

    /** The people who can be added to a thread of the ward's class. */
    suspend fun loadParticipants(wardId: String, uiSource: String?): List<ChatParticipant>

    /** The signed-in user as chat knows them. */
    suspend fun getCurrentUser(): N7.Outcome<RoomsUser>

    /** One thread as the server sends it; null when it can't be loaded. */
    suspend fun getChatThread(threadId: String): com.branelor.chat.provider.repository.remote.models.ChatThreadDTO?

    /** The stored message with this id. */
    suspend fun getMessage(messageId: String): Message

    /** Sends [message] to its thread over the chat socket; [isRetry] when it was sent before. */
    suspend fun sendMessage(message: Message, isRetry: Boolean)

    /** Tells the open thread that the stored [message] changed, so it shows its current status. */
    suspend fun syncMessage(message: Message)

    /** The signed-in user's messages as the server confirms them, as they arrive. */
    val stateFlow: kotlinx.coroutines.flow.Flow<Message>

    /** A page of class [classId]'s threads as the server sends it; a null token gives the first. */
    suspend fun getThreads(classId: String, pageToken: String?): com.branelor.chat.provider.repository.remote.models.ChatListDTO?

    /** Turns the thread's translation on or off for the signed-in user. */
    suspend fun setTranslation(threadId: String, enabled: Boolean)

    /** Remembers that the user dismissed the translate banner. */
    suspend fun dismissTranslateBanner()

    /** Deletes the stored message with this delivery id. */
    suspend fun deleteMessage(deliveryId: String)

    /** The local message store's DAO, which incoming messages are checked against. */
    val messageDao: chatdao.MessageDao

    /** Reads the chat server's events and the stored messages. */
    val gson: com.google.gson.Gson

    /** Maps an event's message to a message. */
    val messageMapper: MessageMapper

    /** The translations of the message with this id into [language], as they arrive. */
    fun translateMessage(messageId: String, language: String): kotlinx.coroutines.flow.Flow<com.branelor.chat.provider.domain.models.MessageTranslation?>

    /** Stores an incoming message, so the open thread shows it. */
    suspend fun storeMessage(message: Message)

    /** Where the signed-in user's messages that arrive are published: [stateFlow]'s source. */
    val messagesFlow: Ll.n0_2<Message>

    /** Whether an incoming message that isn't one of the user's pending ones refreshes its thread. */
    val refreshEnabled: Boolean

    /** Changes the content of the user's sent message with this delivery id, at the server and in the store. */
    suspend fun editMessage(deliveryId: String, content: String)

    /** Deletes the user's sent message with this delivery id, at the server and from the store. */
    suspend fun deleteSentMessage(deliveryId: String)

    /** Reports the message with this delivery id for [reason], and stores it as reported. */
    suspend fun flagMessage(deliveryId: String, reason: String)

    /** Resolves the report of the message with this delivery id, or opens it again, and stores it. */
    suspend fun resolveFlag(deliveryId: String, resolved: Boolean)
}
