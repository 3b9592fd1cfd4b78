/*
 * Collects view model events into a ScrollToTopCollector only while the fragment is started,
 * cancelling on stop and restarting on each later start.
 */
package T8

import com.branelor.spartanburgsc.databinding.FragmentCombinedFeedBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.combined.feed.ui.CombinedFeedFragment

suspend fun collectFeedEvents(
    fragment: CombinedFeedFragment,
    binding: FragmentCombinedFeedBinding
) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.events.collect(ScrollToTopCollector(binding))
    }
}
