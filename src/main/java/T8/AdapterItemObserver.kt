/*
 * Pushes each paging emission from the view model into the adapter; newer data cancels an
 * unfinished submit.
 */
package T8

import com.branelor.media.combined.feed.ui.CombinedFeedFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun observeAdapterItems(
    fragment: CombinedFeedFragment
) {
    fragment.viewModel.adapterItems.collectLatest { items ->
        fragment.adapter.submitData(items)
    }
}
