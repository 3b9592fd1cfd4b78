package livefeed

import androidx.paging.PagingSource
import app.dispatch.MenusUseCase
import app.pagination.sources.UnifiedPagingSource
import livefeedmodel.LiveFeedItem
import livefeedui.LiveFeedMapper

/**
 * Makes the live feed's paging sources, which load the posts of menu [id] (null for the whole
 * section).
 */
class LiveFeedDataSourceFactory(val repository: MenusUseCase, val mapper: LiveFeedMapper) {

    var id: Long? = null

    /** The source made last. */
    var current: PagingSource<*, *>? = null

    fun create(): PagingSource<Any, LiveFeedItem> =
        UnifiedPagingSource<LiveFeedItem>(repository, mapper, id).also { current = it }
}
