/*
 * Switches between the news list and the no-posts message, based on the adapter's loaded items,
 * whenever refresh is NotLoading. While a refresh is loading or has failed, both views keep their
 * last visibility.
 */
package app.news.ui

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.media.news.ui.NewsFragment
import databinding.FragmentNotificationsBinding

class NewsEmptyStateCollector(
    private val binding: FragmentNotificationsBinding,
    private val fragment: NewsFragment
) {

    internal suspend fun collect(newState: CombinedLoadStates) = binding.apply {
        if (newState.refresh is LoadState.NotLoading) {
            rvNews.isVisible = !fragment.newsAdapter.snapshot().isEmpty()
            tvNewsFragmentNoPosts.isVisible =
                fragment.newsAdapter.snapshot().isEmpty()
        }
    }
}
