/*
 * Hands each PagingData to the fragment's news adapter. submitData suspends until newer data
 * replaces it, so callers collect with collectLatest.
 */
package app.news.ui

import androidx.paging.PagingData
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.model.NewsUI

class NewsAdapterCollector(
    private val fragment: NewsFragment
) {

    internal suspend fun collect(pagingData: PagingData<NewsUI>) {
        fragment.newsAdapter.submitData(pagingData)
    }
}
