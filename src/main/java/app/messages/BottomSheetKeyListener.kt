/*
 * Handles the back key for a messages bottom sheet dialog. A back release first pops the sheet's
 * navigation stack, and the dialog is dismissed only when there is nothing left to pop.
 */
package app.messages

import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet

class BottomSheetKeyListener(
    val sheet: NotificationCenterMessagesBottomSheet,
    val dialog: SheetDialog
) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Only the release is acted on. Returning true then marks the event as consumed, so the
        // dialog does not also run its own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            if (!sheet.navController.popBackStack()) {
                dialog.dismiss()
            }

            return true
        }

        return false
    }
}
