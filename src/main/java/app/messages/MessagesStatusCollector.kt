/*
 * Passes each view-model status to a new MessagesStatusHandler; collectLatest cancels unfinished
 * handling when a newer status arrives.
 */
package app.messages

import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import kotlinx.coroutines.flow.collectLatest

class MessagesStatusCollector(private val fragment: MessagesNotificationsFragment) {
    suspend fun collect() {
        fragment.viewModel.statusFlow.collectLatest(MessagesStatusHandler(fragment))
    }
}
