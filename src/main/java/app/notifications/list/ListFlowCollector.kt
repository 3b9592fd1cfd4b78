/*
 * Streams view-model paging snapshots into the adapter; a newer snapshot cancels an unfinished
 * submit.
 */
package app.notifications.list

import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun NotificationsFragment.listFlowCollector() {
    viewModel.pagingData.collectLatest { pagingData ->
        adapter.submitData(pagingData)
    }
}
