package data

import androidx.paging.PagingSource
import app.pagination.sources.UnifiedPagingSource
import com.branelor.media.news.ui.model.NewsUI
import news.ChatMapper
import news.GetNewsArticlesUseCase

/**
 * Makes the news list's paging sources, which load the articles of news menu [id] (null for the
 * whole section).
 */
class DataSourceFactory(val client: GetNewsArticlesUseCase, val mapper: ChatMapper) {

    var id: Long? = null

    /** The source made last. */
    var current: PagingSource<*, *>? = null

    fun createNewsDataSource(): PagingSource<Any, NewsUI> =
        UnifiedPagingSource<NewsUI>(client, mapper, id).also { current = it }
}
