package datasource

import androidx.paging.PagingSource
import app.chat.flow.UserRepository
import app.chat.messages.ChatThreadMapper
import app.pagination.sources.UnifiedPagingSource
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Makes the paging source of a thread's attachments: a new one for each generation of the list.
 * After changing [threadId], invalidating [pagingSource] reloads the list.
 */
class ChatThreadDataSourceFactory(
    private val repository: UserRepository,
    private val mapper: ChatThreadMapper,
) {
    var threadId: String? = null

    /** The source made last. */
    var pagingSource: PagingSource<Any, AttachmentUI>? = null
        private set

    fun create(): PagingSource<Any, AttachmentUI> =
        UnifiedPagingSource<AttachmentUI>(repository, mapper, threadId).also { pagingSource = it }
}
