/*
 * Each load reads the signed-in user's id, fetches the class's threads at the page key and maps
 * them for that user. The server's next cursor becomes the following key.
 */
package app.chat.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.chat.flow.UserRepository
import chat.mapping.ChatMapper
import chat.ui.ChatThreadUI
import results.dataOrNull

/** Class [classId]'s chat threads, page by page from the chat API, as the signed-in user sees them. */
class ChatThreadsPagingSource(
    private val repository: UserRepository,
    private val classId: String,
) : PagingSource<String, ChatThreadUI>() {

    /**
     * Null makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ChatThreadUI>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChatThreadUI> = try {
        val userId = dataOrNull(repository.getCurrentUser())?.userId.orEmpty()
        val page = ChatMapper.mapChatList(repository.getThreads(classId, params.key), userId)
        // There is no previous key, so only appends follow, and an empty cursor ends paging.
        LoadResult.Page(page.chatThreads, null, page.next.ifEmpty { null })
    } catch (e: Exception) {
        // Any failure, including one in the user lookup, becomes an error page.
        LoadResult.Error(e)
    }
}
