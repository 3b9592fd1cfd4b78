package feed

import androidx.paging.PagingSource
import app.paging.FeedPagingSource

/**
 * Makes the combined feed's paging sources, which load the feed of [id] (null for the default
 * feed) through [service].
 */
class CombinedFeedDataSourceFactory(val service: CombinedFeedUseCase) {

    var id: Long? = null

    /** The source made last. */
    var current: PagingSource<*, *>? = null

    fun create(): PagingSource<Any, Any> =
        FeedPagingSource(service, id).also { current = it }
}
