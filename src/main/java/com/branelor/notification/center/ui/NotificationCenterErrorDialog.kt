package com.branelor.notification.center.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.branelor.spartanburgsc.R

/**
 * Tells the user that a notification center item could not be loaded; OK closes it.
 */
class NotificationCenterErrorDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.something_went_wrong_try_again)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
}
