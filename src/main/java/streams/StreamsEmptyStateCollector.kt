/*
 * Collects the adapter's load states and, for each latest state, decides which of the list, empty
 * message, badge pill and progress bar are visible, then picks the empty message text.
 * collectLatest cancels the handling of a state once a newer one arrives. The item count, badge
 * count and selected filter are read afresh from the fragment's adapter and view model on every
 * emission.
 */
package streams

import android.view.View
import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.spartanburgsc.R
import com.google.android.gms.internal.measurement.L_2
import databinding.FragmentStreamsBinding
import extensions.isNullOrZero
import extensions.orZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import model.StreamFilter

class StreamsEmptyStateCollector(
    private val binding: FragmentStreamsBinding,
    private val view: View,
    private val fragment: StreamsFragment
) {
    suspend operator fun CoroutineScope.invoke() {
        fragment.adapter.loadStateFlow.collectLatest { loadState ->
            binding.rvStreamsList.run {
                visibility = if (loadState.refresh is LoadState.NotLoading && L_2.x(fragment.adapter.itemCount)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            binding.txtEmptyResults.run {
                // The empty message shows only after a refresh has finished with zero items, so it
                // stays hidden while loading and after an error.
                visibility = if (loadState.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isNullOrZero()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            binding.badgePill.run {
                // The badge is hidden on a refresh error whatever its count, and a null badge or
                // count counts as zero, so it is also hidden.
                visibility = if (loadState.refresh !is LoadState.Error) {
                    val countedItem = fragment.viewModel.badgeCount.value
                    if (countedItem?.count.orZero() > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.GONE
                }
            }

            // The progress indicator follows the refresh state alone, for example visible during
            // Loading and hidden on both NotLoading and Error.
            binding.wlpProgressList.isVisible = loadState.refresh is LoadState.Loading

            // The empty message depends on the selected tab.
            if (fragment.adapter.itemCount.isNullOrZero()) {
                // Text is only set when the list is empty; with items it keeps its last value, but
                // the view is GONE then anyway.
                binding.txtEmptyResults.run {
                    // Any other filter value leaves the message blank.
                    text = when (fragment.viewModel.selectedFilter.value) {
                        StreamFilter.ALL_POSTS -> view.resources.getText(R.string.no_posts)
                        StreamFilter.ANNOUNCEMENTS -> view.resources.getText(R.string.no_announcements)
                        StreamFilter.CLASSWORK -> view.resources.getText(R.string.empty_classwork_msg)
                        else -> ""
                    }
                }
            }
        }
    }
}
