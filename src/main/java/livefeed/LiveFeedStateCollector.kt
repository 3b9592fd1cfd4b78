/*
 * Passes each PagingData from the view model's pagedPosts to the feed adapter; collectLatest
 * cancels an unfinished submission once newer data arrives.
 */
package livefeed

import com.branelor.media.livefeed.ui.LiveFeedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LiveFeedStateCollector(private val fragment: LiveFeedFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.pagedPosts.collectLatest {
            fragment.liveFeedAdapter.submitData(it)
        }
    }
}
