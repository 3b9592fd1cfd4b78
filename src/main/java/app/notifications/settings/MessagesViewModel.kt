package app.notifications.settings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The state of the messages notification settings screen.
 */
class MessagesViewModel : ViewModel() {
    /**
     * Whether notifications about new messages are on; the screen's switch shows it and sets it.
     */
    @JvmField
    val messagesNotificationsEnabled = MutableStateFlow(false)
}
