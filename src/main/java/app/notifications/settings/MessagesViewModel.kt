package app.notifications.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The state of the messages notification settings screen: the backend's choice, read as the
 * screen opens ([load]; null when it can't be read), and each change the user makes, saved there
 * ([save]).
 */
class MessagesViewModel(
    load: suspend () -> Boolean?,
    save: suspend (Boolean) -> Unit,
) : ViewModel() {
    /**
     * Whether notifications about new messages are on; the screen's switch shows it and sets it.
     */
    @JvmField
    val messagesNotificationsEnabled = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // A change that the user makes while the backend's choice loads stands, and is saved.
            val loaded = load()
            if (loaded != null) messagesNotificationsEnabled.compareAndSet(false, loaded)
            var saved = loaded ?: false
            messagesNotificationsEnabled.collect { if (it != saved) { save(it); saved = it } }
        }
    }
}
