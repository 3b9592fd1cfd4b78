package app.messages

import app.center.ThreadSheetState
import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.bumptech.glide.d_2

class ThreadSheetLauncher(private val fragment: MessagesNotificationsFragment) {
    suspend fun onSheetState(state: ThreadSheetState?) {
        state ?: return
        // The state is cleared first, so each state opens the sheet only once, even if it is
        // observed again.
        fragment.viewModel.threadSheetState.value = null
        val fm = fragment.parentFragmentManager
        val uiArgs = fragment.arguments
        // getString's default covers a missing key. The elvis covers a null arguments bundle.
        val uiSource = (uiArgs?.getString("ui_source", "notification_center")) ?: "notification_center"

        NotificationCenterMessagesBottomSheet().apply {
            arguments = d_2.c(
                Pair("thread", state.thread),
                Pair("wardId", state.wardId),
                Pair("ui_source", uiSource)
            )
        }.show(fm, NotificationCenterMessagesBottomSheet::class.simpleName)
    }
}
