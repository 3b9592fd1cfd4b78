/*
 * Follows the current section and runs a new NewsMenuCollector for each value. collectLatest
 * cancels unfinished work for one value once the next value arrives.
 */
package app.news.ui

import com.branelor.media.news.ui.NewsFragment
import databinding.FragmentNotificationsBinding
import kotlinx.coroutines.flow.collectLatest

class NewsFilterCollector(
    private val binding: FragmentNotificationsBinding,
    private val fragment: NewsFragment
) {

    internal suspend fun collect() {
        fragment.viewModel.currentSection.collectLatest {
            NewsMenuCollector(
                binding = binding,
                fragment = fragment
            ).collect(it)
        }
    }
}
