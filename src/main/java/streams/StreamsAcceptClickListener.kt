package streams

import android.view.View
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * The accept button of the stream's notification prompt (type 0). The first tap asks for the
 * permission; once it has been asked, Android shows no dialog again, so later taps open the app's
 * notification settings instead.
 */
class StreamsAcceptClickListener(
    private val fragment: StreamsFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val store = fragment.viewModel.permissionStore
                if (store.wasRequested(POST_NOTIFICATIONS)) {
                    StreamsFragmentAction(fragment, 0).invoke()
                } else {
                    store.setRequested(POST_NOTIFICATIONS)
                    fragment.notificationPermissionLauncher.launch(POST_NOTIFICATIONS)
                }
            }
        }
    }

    private companion object {
        const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
    }
}
