package com.branelor.media.settings.ui

import androidx.fragment.app.DialogFragment
import app.notifications.settings.NotificationChannelViewModel

/**
 * The SMS sign-up dialog: the user enters a phone number to receive announcements by text.
 * The opener passes the shared channel state and the callbacks for the two ways it ends.
 */
class SMSNotificationFragment : DialogFragment() {
    lateinit var viewModel: NotificationChannelViewModel

    /**
     * Runs when the user closes the dialog without verifying a number.
     */
    var onCancel: (() -> Unit)? = null

    /**
     * Runs once the number is verified.
     */
    var onNumberVerified: (() -> Unit)? = null

    /**
     * Whether the user may ask for the verification code again.
     */
    private var resendEnabled = true

    fun setResendEnabled(enabled: Boolean) {
        resendEnabled = enabled
    }
}
