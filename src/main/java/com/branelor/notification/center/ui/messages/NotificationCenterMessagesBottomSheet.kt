package com.branelor.notification.center.ui.messages

import android.app.Dialog
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.messages.BottomSheetKeyListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that shows a message thread over the notification center. It hosts its own
 * navigation, which the back key walks back through before the sheet closes.
 */
class NotificationCenterMessagesBottomSheet : BottomSheetDialogFragment() {

    /** The controller of the navigation host inside the sheet. */
    val navController: NavController
        get() = childFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnKeyListener(BottomSheetKeyListener(this, dialog))
        return dialog
    }
}
