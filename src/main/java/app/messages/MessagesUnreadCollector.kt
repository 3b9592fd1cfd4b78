package app.messages

import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import kotlinx.coroutines.flow.collectLatest

class MessagesUnreadCollector(private val fragment: MessagesNotificationsFragment) {
    suspend fun collect() {
        // collectLatest cancels an unfinished w call when newer pagingData arrives.
        fragment.viewModel.eventFlow.collectLatest { pagingData ->
            fragment.listAdapter.w(pagingData)
        }
    }
}
