package app.settings.notifications

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.AvatarImageLoader
import com.branelor.spartanburgsc.R
import databinding.FragmentAnnouncementsNotificationsBinding

/**
 * How the SMS sign-up dialog ended, for the announcements screen's SMS switch: [kind] 1 (number
 * verified) shows the opted-in message, 2 (cancelled) turns the switch back off.
 */
class SmsSwitchCallback(
    private val binding: FragmentAnnouncementsNotificationsBinding,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> AvatarImageLoader.showMessageResource(
                binding.rootView as ConstraintLayout,
                R.string.opted_in_success_message,
                false,
                12,
            )
            else -> binding.switchSmsNotification.isChecked = false
        }
    }
}
