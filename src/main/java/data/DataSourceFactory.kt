package data

import androidx.paging.PagingSource
import news.ChatMapper
import news.GetNewsArticlesUseCase

/**
 * What the news list's paging sources are made from (LambdaSwitchAction kind 17, the news view
 * model's pager factory): the articles of news menu [id] (null for the whole section), loaded
 * through [client].
 */
class DataSourceFactory(val client: GetNewsArticlesUseCase, val mapper: ChatMapper) {

    var id: Long? = null

    /** The source made last. */
    var current: PagingSource<*, *>? = null
}
