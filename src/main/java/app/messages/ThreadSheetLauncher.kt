/*
 * Opens the message thread bottom sheet when a non-null sheet state arrives, passing the thread,
 * ward id and UI source to it as arguments.
 */
package app.messages

import notificationcenter.ui.viewmodel.ShowMessageThreadDTO as ThreadSheetState
import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import androidx.core.os.bundleOf

class ThreadSheetLauncher(private val fragment: MessagesNotificationsFragment) {
    suspend fun onSheetState(state: ThreadSheetState?) {
        state ?: return
        // Resets the shared thread state to null before the sheet is launched.
        fragment.viewModel.messageThreadState.value = null
        val fm = fragment.parentFragmentManager
        val uiArgs = fragment.arguments
        // The fallback covers both null fragment arguments and a missing key, so uiSource is never
        // null.
        val uiSource = (uiArgs?.getString("uiSource", "notification_center")) ?: "notification_center"

        NotificationCenterMessagesBottomSheet().apply {
            arguments = bundleOf(
                Pair("thread", state.threadUI),
                Pair("wardId", state.wardId),
                Pair("ui_source", uiSource)
            )
        }.show(fm, NotificationCenterMessagesBottomSheet::class.simpleName)
    }
}
