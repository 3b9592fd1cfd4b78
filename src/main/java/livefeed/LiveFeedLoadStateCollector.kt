/*
 * Collects the adapter's load states and, whenever a refresh settles, shows either the post list
 * or the no-posts text; an empty adapter also starts observing the view model's section.
 */
package livefeed

import android.view.View
import androidx.paging.LoadState
import androidx.lifecycle.Observer
import com.branelor.media.livefeed.ui.LiveFeedFragment
import databinding.FragmentLiveFeedBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LiveFeedLoadStateCollector(
    private val binding: FragmentLiveFeedBinding,
    private val fragment: LiveFeedFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.liveFeedAdapter.loadStateFlow.collectLatest {
            // Only the refresh state is acted on; Loading or Error refreshes, and append or
            // prepend changes, leave the views untouched.
            when (it.refresh) {
                is LoadState.NotLoading -> {
                    if (fragment.liveFeedAdapter.itemCount == 0) {
                        fragment.viewModel.section.observe(
                            fragment.viewLifecycleOwner,
                            Observer(LiveFeedObserverLambda(fragment, 1))
                        )
                    }

                    // The two views are always set opposite: an empty snapshot hides the list and
                    // shows the no-posts text.
                    binding.rvLiveFeedList.visibility =
                        if (fragment.liveFeedAdapter.snapshot().isEmpty()) View.GONE else View.VISIBLE
                    binding.tvLiveFeedNoPosts.visibility =
                        if (fragment.liveFeedAdapter.snapshot().isEmpty()) View.VISIBLE else View.GONE
                }
                else -> {}
            }
        }
    }
}
