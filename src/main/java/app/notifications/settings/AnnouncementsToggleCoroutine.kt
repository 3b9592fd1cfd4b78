/*
 * Keeps the SMS row of the announcements screen in step with the view model's SMS flag, suspending
 * while it collects.
 */
package app.notifications.settings

import android.view.View
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.spartanburgsc.R
import databinding.FragmentAnnouncementsNotificationsBinding
import kotlinx.coroutines.flow.collectLatest

internal suspend fun announcementsToggleCoroutine(binding: FragmentAnnouncementsNotificationsBinding, fragment: AnnouncementsNotificationsFragment) {
            fragment.viewModel.isSmsEnabled.collectLatest { hasSms ->
                if (null != hasSms) {
                    binding.switchSmsNotification.visibility = View.VISIBLE
                    binding.switchSmsNotification.isChecked = hasSms
                    binding.btnEnableSmsNotifications.visibility = View.GONE
                    binding.tvSmsDescription.text =
                        if (hasSms)
                            fragment.getString(R.string.opt_in_sms_desc)
                        else
                            fragment.getString(R.string.opt_out_sms_desc)
                } else {
                    binding.btnEnableSmsNotifications.visibility = View.VISIBLE
                    binding.switchSmsNotification.visibility = View.GONE
                }
            }
}
