package T8

import Ib.ScrollTargetB
import androidx.core.view.isVisible
import androidx.paging.LoadState
import cm.isNullOrZero
import com.branelor.media.combined.feed.ui.CombinedFeedFragment
import com.google.android.gms.internal.measurement.L_2
import kotlinx.coroutines.flow.collectLatest

suspend fun observeAdapterState(
    fragment: CombinedFeedFragment,
    binding: ScrollTargetB
) {
    val adapter = fragment.adapter
    adapter.loadStateFlow.collectLatest { loadStates ->
        binding.rvCombineFeedList.isVisible =
            loadStates.refresh is LoadState.NotLoading && L_2.x(fragment.adapter.itemCount)
        binding.tvLiveFeedNoPosts.isVisible =
            loadStates.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isNullOrZero()
    }
}
