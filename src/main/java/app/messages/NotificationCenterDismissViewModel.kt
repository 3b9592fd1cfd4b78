package app.messages

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shared by the notification center's screens through their activity: a true [dismissFlow] asks
 * the Messages tab to close the notification center.
 */
class NotificationCenterDismissViewModel : ViewModel() {
    private val dismiss = MutableStateFlow(false)

    val dismissFlow: StateFlow<Boolean> = dismiss.asStateFlow()

    fun setDismissFlag(value: Boolean) {
        dismiss.value = value
    }
}
