package app.messages

import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import kotlinx.coroutines.flow.collectLatest

class MessagesUnreadCollector(private val fragment: MessagesNotificationsFragment) {
    suspend fun collect() {
        // collectLatest cancels an unfinished submitData call when newer pagingData arrives.
        fragment.viewModel.messagesFlow.collectLatest { pagingData ->
            fragment.listAdapter.submitData(pagingData)
        }
    }
}
