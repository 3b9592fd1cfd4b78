/*
 * Sets up the embedded notification permission prompt in two stages. First, once, and only if the
 * view model says to ask, it shows the prompt when notifications cannot be posted and wires its
 * accept and cancel clicks. Then, while the fragment is STARTED, it forwards each permission event
 * to a state collector and re-derives the prompt's visibility from the dismissed flag.
 */
package streams

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment
import databinding.FragmentStreamsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.ClickListener
import notifications.canPostNotifications

class StreamsPermissionSetup(
    private val binding: FragmentStreamsBinding,
    private val fragment: StreamsFragment
) {
    suspend operator fun CoroutineScope.invoke() {
        if (fragment.viewModel.shouldAskNotificationPermission()) {
            binding.permissionEmbedded.run {
                visibility =
                    if (NotificationManagerCompat.from(fragment.requireActivity()).canPostNotifications()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                if (visibility == View.VISIBLE) {
                    // Only a visible prompt is told whether the notification permission was
                    // requested before.
                    setSmallDialog(
                        fragment.viewModel.permissionStore.wasRequested(
                            "android.permission.POST_NOTIFICATIONS"
                        )
                    )
                }
                // The listeners are attached whenever asking is wanted, even when the prompt
                // starts hidden, so they are in place if it is shown later.
                setOnAcceptClickListener(StreamsAcceptClickListener(fragment, 0))
                setOnCancelClickListener(ClickListener(4, fragment, this))
            }
        }

        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The events never complete, so they are collected beside the dismissed flag rather
            // than before it.
            launch {
            fragment.viewModel.permissionEvents.collectLatest {
                PermissionStateCollector(binding, fragment)(it)
            }
            }
            // Suspends here until the lifecycle drops below STARTED, which also cancels the
            // launched event collector.
            fragment.viewModel.isPermissionDismissed.collectLatest {
                binding.permissionEmbedded.run {
                    visibility =
                        if (NotificationManagerCompat.from(fragment.requireActivity()).canPostNotifications()) {
                            View.GONE
                        } else {
                            if (fragment.viewModel.shouldAskNotificationPermission()) {
                                // Being able to post notifications overrides the flag: the prompt
                                // stays hidden then, or when asking is no longer wanted, even if
                                // it was never dismissed.
                                if (it) View.GONE else View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                }
            }
        }
    }
}
