/*
 * Feeds each paging snapshot from the view model into the adapter; collectLatest cancels an older
 * submission once a newer one arrives.
 */
package streams

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StreamsListCollector(
    private val fragment: StreamsFragment
) {
    suspend operator fun CoroutineScope.invoke() {
        fragment.viewModel.pagingFlow.collectLatest {
            fragment.adapter.submitData(it)
        }
    }
}
