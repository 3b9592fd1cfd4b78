/*
 * Handles two callbacks from the announcements notification settings screen, chosen by caseIndex:
 * one reports SMS verification errors, and the other reacts to SMS notifications being switched
 * on. Both read the fragment's view models and use the bound root layout to show messages. The SMS
 * branch either saves the preference at once or opens a verification dialog whose callbacks report
 * back through the same binding.
 */
package app.notifications.settings

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.AvatarImageLoader
import databinding.FragmentAnnouncementsNotificationsBinding
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.media.settings.ui.SMSNotificationFragment
import com.branelor.spartanburgsc.R
import com.google.android.material.switchmaterial.SwitchMaterial
import verification.AuthenticationCodeFailed
import models.NotificationChannel
import verification.PhoneAlreadyInUse

class ConsumerFunction(
    private val caseIndex: Int,
    private val fragment: AnnouncementsNotificationsFragment,
    private val binding: FragmentAnnouncementsNotificationsBinding
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Only a true value leads to a message; the current verifyErrorState picks its
                // text, and any other state yields an empty string.
                if (value as Boolean) {
                    val errorState = fragment.announcementChannelsViewModel.value.verifyErrorState.value
                    val snackbarMessage = when (errorState) {
                        AuthenticationCodeFailed -> this@ConsumerFunction.fragment.getString(R.string.error_authentication_code_failed)
                        PhoneAlreadyInUse -> this@ConsumerFunction.fragment.getString(R.string.error_phone_already_in_use)
                        else -> ""
                    }
                    // An empty string means the error state has no known text, so no message is
                    // shown.
                    if (snackbarMessage.length > 0) {
                        val switchMaterial = this@ConsumerFunction.binding.rootView as ConstraintLayout
                        AvatarImageLoader.showMessage(switchMaterial, snackbarMessage, true, 12)
                    }
                }
                return Unit
            }
            else -> {
                val phoneNumber = fragment.viewModel.phoneNumber.value
                // When the view model already holds a phone number, SMS is saved as enabled
                // without another verification.
                if (!phoneNumber.isNullOrEmpty()) {
                    fragment.announcementChannelsViewModel.value.saveChannelPreference(true, NotificationChannel.SMS, fragment.viewModel)
                } else {
                    // Without a number, a verification dialog opens that shares the fragment's
                    // view model.
                    val viewModelActivity = fragment.viewModel
                    // A successful verification shows the opted-in message on the root layout.
                    val successSMSVerified: () -> Unit = {
                        val constraintLayout = this@ConsumerFunction.binding.rootView as ConstraintLayout
                        AvatarImageLoader.showMessageResource(constraintLayout, R.string.opted_in_success_message, false, 12)
                    }
                    // Cancelling the dialog turns the SMS switch back off, so the switch no longer
                    // shows SMS as enabled.
                    val cancelClicked: () -> Unit = {
                        val smsSwitch = this@ConsumerFunction.binding.switchSmsNotification as SwitchMaterial
                        smsSwitch.isChecked = false
                    }
                    viewModelActivity.let {
                        val smsNotificationFragment = SMSNotificationFragment()
                        smsNotificationFragment.viewModel = it
                        smsNotificationFragment.onCancel = { cancelClicked() }
                        smsNotificationFragment.onNumberVerified = { successSMSVerified() }
                        // The dialog is shown through the parent fragment manager and tagged with
                        // its class's simple name.
                        smsNotificationFragment.show(fragment.parentFragmentManager, SMSNotificationFragment::class.simpleName)
                    }
                }
                return Unit
            }
        }
    }
}
