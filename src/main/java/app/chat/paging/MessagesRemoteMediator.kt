package app.chat.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.chat.flow.UserRepository
import mappers.FlowMessageReader
import remote.MessageEnvelope

/**
 * Fills the stored messages of the thread [threadId] from the server, newest first: a refresh
 * fetches the newest page, an append the page older than the last loaded message. New messages
 * arrive by socket, so nothing is prepended. [translationLanguage] is set when the thread is
 * translated.
 */
@OptIn(ExperimentalPagingApi::class)
class MessagesRemoteMediator(
    private val repository: UserRepository,
    private val threadId: String,
    private val lastReadAt: Long,
    private val translationLanguage: String?,
) : RemoteMediator<Int, MessageEnvelope>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, MessageEnvelope>): MediatorResult {
        val before = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> state.lastItemOrNull()?.let { FlowMessageReader.read(it).createdAt }
                ?: return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            val hasMore = repository.fetchMessages(threadId, lastReadAt, translationLanguage, before)
            MediatorResult.Success(endOfPaginationReached = !hasMore)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
