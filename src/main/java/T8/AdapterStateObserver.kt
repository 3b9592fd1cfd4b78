/*
 * Shows the feed list or the empty-posts text depending on the adapter's refresh load state,
 * recomputed on every load-state emission.
 */
package T8

import com.branelor.spartanburgsc.databinding.FragmentCombinedFeedBinding
import androidx.core.view.isVisible
import androidx.paging.LoadState
import extensions.isNullOrZero
import com.branelor.media.combined.feed.ui.CombinedFeedFragment
import com.google.android.gms.internal.measurement.L_2
import kotlinx.coroutines.flow.collectLatest

suspend fun observeAdapterState(
    fragment: CombinedFeedFragment,
    binding: FragmentCombinedFeedBinding
) {
    val adapter = fragment.adapter
    // While refresh is loading or has failed, both conditions are false, so the list and the empty
    // text are both hidden.
    adapter.loadStateFlow.collectLatest { loadStates ->
        binding.rvCombineFeedList.isVisible =
            loadStates.refresh is LoadState.NotLoading && L_2.x(fragment.adapter.itemCount)
        binding.tvLiveFeedNoPosts.isVisible =
            loadStates.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isNullOrZero()
    }
}
