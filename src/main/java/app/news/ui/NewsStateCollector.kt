/*
 * Refreshes the news adapter on every value of the current school flow, which makes the list
 * reload from a new paging source.
 */
package app.news.ui

import com.branelor.media.news.ui.NewsFragment
import databinding.FragmentNotificationsBinding
import kotlinx.coroutines.flow.collectLatest

class NewsStateCollector(
    private val binding: FragmentNotificationsBinding,
    private val fragment: NewsFragment
) {

    internal suspend fun collect() {
        fragment.viewModel.currentSchool.collectLatest {
            fragment.newsAdapter.refresh()
        }
    }
}
