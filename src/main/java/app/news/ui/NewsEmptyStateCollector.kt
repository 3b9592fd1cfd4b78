package app.news.ui

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import com.branelor.media.news.ui.NewsFragment
import databinding.FragmentNotificationsBinding
import v3.U_2

class NewsEmptyStateCollector(
    private val binding: FragmentNotificationsBinding,
    private val fragment: NewsFragment
) {

    internal suspend fun collect(newState: CombinedLoadStates) = binding.apply {
        // The list and the empty message are mutually exclusive, and both follow whether the
        // loaded snapshot has items.
        if (newState.a is U_2) {
            rvNews.isVisible = !fragment.newsAdapter.snapshot().isEmpty()
            tvNewsFragmentNoPosts.isVisible =
                fragment.newsAdapter.snapshot().isEmpty()
        }
    }
}
