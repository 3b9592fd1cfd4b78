package feed

import androidx.paging.PagingSource

/**
 * What the combined feed's paging sources are made from (LambdaSwitchAction kind 1): the feed of
 * [id] (null for the default feed), loaded through [service].
 */
class CombinedFeedDataSourceFactory(val service: CombinedFeedUseCase) {

    var id: Long? = null

    /** The source made last. */
    var current: PagingSource<*, *>? = null
}
