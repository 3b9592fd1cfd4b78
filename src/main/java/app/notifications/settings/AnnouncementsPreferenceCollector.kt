/*
 * Collects the email-enabled flow of the fragment's view model for as long as the calling
 * coroutine lives, handing each value to an updater built around the binding.
 */
package app.notifications.settings

import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import databinding.FragmentAnnouncementsNotificationsBinding
import kotlinx.coroutines.flow.collectLatest

internal suspend fun announcementsPreferenceCollector(
    fragment: AnnouncementsNotificationsFragment,
    binding: FragmentAnnouncementsNotificationsBinding
) {
    // With collectLatest, a newer value cancels any update still running for the previous one.
    fragment.viewModel.isEmailEnabled.collectLatest(
        // The Java coroutine block stands for the suspend function collectLatest calls.
        @Suppress("UNCHECKED_CAST")
        (ConsultTermsSwitchUpdater(
            binding, null
        ) as suspend (Boolean) -> Unit)
    )
}
