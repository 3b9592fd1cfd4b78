/*
 * Toggles the empty and retry views from the adapter's load states: both require an empty list,
 * empty after a finished refresh, retry after a failed one.
 */
package app.notifications.list

import androidx.core.view.isVisible
import androidx.paging.LoadState
import app.core.utils.CollectionUtils
import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun NotificationsFragment.loadStateCollector() {
    adapter.loadStateFlow.collectLatest { combinedLoadStates ->
        binding?.apply {
            emptyView?.isVisible =
                combinedLoadStates.refresh is LoadState.NotLoading && CollectionUtils.isNullOrZero(adapter.itemCount)

            retry?.isVisible =
                combinedLoadStates.refresh is LoadState.Error &&
                    CollectionUtils.isNullOrZero(adapter.itemCount)

        }
    }
}
