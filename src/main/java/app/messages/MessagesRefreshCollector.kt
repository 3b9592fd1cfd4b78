/*
 * Closes the notification center when the fragment's dismiss flow emits true, first setting the
 * dismiss flag back to false and then closing through the parent fragment manager; false emissions
 * do nothing.
 */
package app.messages

import app.center.NotificationCenterNavigator
import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import kotlinx.coroutines.flow.collectLatest

class MessagesRefreshCollector(private val fragment: MessagesNotificationsFragment) {
    suspend fun collect() {
        fragment.messagesState.dismissFlow.collectLatest { dismiss ->
            if (dismiss) {
                fragment.messagesState.setDismissFlag(false)
                NotificationCenterNavigator.close(fragment.parentFragmentManager)
            }
        }
    }
}
