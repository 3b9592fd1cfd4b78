package livefeed

import androidx.paging.PagingSource
import app.dispatch.MenusUseCase
import livefeedui.LiveFeedMapper

/**
 * What the live feed's paging sources are made from (LambdaSwitchAction kind 10): the posts of
 * menu [id] (null for the whole section), loaded through [repository].
 */
class LiveFeedDataSourceFactory(val repository: MenusUseCase, val mapper: LiveFeedMapper) {

    var id: Long? = null

    /** The source made last. */
    var current: PagingSource<*, *>? = null
}
