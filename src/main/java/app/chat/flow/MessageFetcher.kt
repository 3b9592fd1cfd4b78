/*
 * Handles one incoming message body for a chat thread. It reads the thread's current list of
 * status '1' messages once from Room, then parses the JSON body into a message. Depending on who
 * wrote the message, it stores or translates it, or only republishes it. It may then launch a
 * thread refresh.
 */
package app.chat.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import chatdao.QueryCallable
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MessageFetcher(
    val repository: UserRepository,
    val threadId: String,
    val bodyJson: String,
    val userId: String,
    val shouldNotAuthor: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val scope = repository.scope
        val dao = repository.messageDao
        // The query has one placeholder, filled by threadId, and returns messages newest first.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id == ? and status == '1' ORDER BY created_at DESC", 1)
        query.bindString(1, threadId)
        val tables = arrayOf("ParticipantEntity", "ReadReceiptEntity", "MessageEntity")
        val roomFlow = Ll.k_2(CoroutinesRoom.createFlow(dao.database, false, tables, QueryCallable(dao, query, 1)))
        // first() takes a single snapshot of the observed query, passed through FlowWrapper's kind
        // 0 collector, instead of staying subscribed.
        val messages = FlowWrapper(roomFlow, repository, 0).first()
        val dto: BodyDTO? = repository.gson.fromJson(bodyJson, BodyDTO::class.java)
        // The body JSON carries the message as a nested payload string, so it is parsed twice.
        val dto2: MessageDTO? = repository.gson.fromJson(dto?.payload, MessageDTO::class.java)
        val message = repository.messageMapper.map(dto2)
        // This applies only to messages by another user. When shouldNotAuthor is true, a
        // translation into the device locale language is collected; otherwise the message is
        // stored directly.
        if (!message.createdBy.id.isNullOrEmpty() && userId != message.createdBy.id) {
            if (shouldNotAuthor) {
                val id = message.id
                val language = Locale.getDefault().language
                repository.translateMessage(id, language).collect(TranslatedUpdate(repository, message, null))
            } else {
                repository.storeMessage(message)
            }
        }
        // A message sent by the current user that is already listed is only published, not refreshed
        if (userId == message.createdBy.id) {
            val value = messages as Iterable<*>
            if (value.any { (it as Message).deliveryId == message.deliveryId }) {
                // tryEmit does not suspend, and the return skips the refresh below.
                repository.messagesFlow.tryEmit(message)
                return
            }
        }
        // The refresh is launched in the repository's scope, not the caller's coroutineScope, so
        // it outlives this call.
        if (repository.refreshEnabled) {
            scope.launch(block = ThreadRefresh(repository, threadId, null))
        }
    }
}
