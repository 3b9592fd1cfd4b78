/*
 * Feeds every PagingData from the view model's paging flow to the adapter. When a new value
 * arrives, the previous submission is cancelled.
 */
package app.news.ui

import com.branelor.media.news.ui.NewsFragment
import kotlinx.coroutines.flow.collectLatest

class NewsLocaleCollector(
    private val fragment: NewsFragment
) {

    internal suspend fun collect() {
        fragment.viewModel.newsPagingFlow.collectLatest {
            NewsAdapterCollector(fragment).collect(it)
        }
    }
}
