/*
 * Handles a tap in the failed-message sheet. Action 0 resends the message and any other value
 * deletes it, and each branch calls the dialog's handler before dismissing it.
 */
package app.chat.messages

import android.view.View
import com.branelor.chat.ui.MessageFailedBottomSheetDialog

class MessageFailedClickListener(
    private val dialog: MessageFailedBottomSheetDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.onResendMessageSelected()
                dialog.dismiss()
            }

            else -> {
                dialog.onDeleteMessageSelected()
                dialog.dismiss()
            }
        }
    }
}
