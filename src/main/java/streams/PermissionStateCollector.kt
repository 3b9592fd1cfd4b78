package streams

import android.view.View
import com.branelor.rooms.streams.ui.StreamsFragment
import databinding.FragmentStreamsBinding

/**
 * Follows one result of the notification permission request on the stream's prompt: granted hides
 * the prompt, declined turns it to its small form.
 */
class PermissionStateCollector(
    private val binding: FragmentStreamsBinding,
    private val fragment: StreamsFragment
) {
    operator fun invoke(granted: Boolean) {
        if (granted) {
            binding.permissionEmbedded.visibility = View.GONE
        } else {
            binding.permissionEmbedded.setSmallDialog(
                fragment.viewModel.permissionStore.wasRequested("android.permission.POST_NOTIFICATIONS")
            )
        }
    }
}
