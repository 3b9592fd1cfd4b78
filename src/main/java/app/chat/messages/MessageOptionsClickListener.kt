/*
 * Maps a tap in the message-options sheet to a MessageOption using the action code given at
 * construction. Every branch dismisses the dialog first and then reports the option to it. Codes 0
 * to 3 pick copy, edit-or-details, delete and a resolve toggle, and any other code flags the
 * message.
 */
package app.chat.messages

import android.view.View
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog

class MessageOptionsClickListener(
    private val dialog: MessageOptionsBottomSheetDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
                dialog.onOptionSelected(MessageOption.COPY)
            }

            1 -> {
                // Editability is read at click time, so the same button yields EDIT or
                // VIEW_DETAILS depending on the message.
                if (dialog.isEditable) {
                    dialog.dismiss()
                    dialog.onOptionSelected(MessageOption.EDIT)
                } else {
                    dialog.dismiss()
                    dialog.onOptionSelected(MessageOption.VIEW_DETAILS)
                }
            }

            2 -> {
                dialog.dismiss()
                dialog.onOptionSelected(MessageOption.DELETE)
            }

            3 -> {
                dialog.dismiss()

                if (dialog.messageUi.flagDetails.isResolved) {
                    dialog.onOptionSelected(MessageOption.UNRESOLVE_FLAG)
                } else {
                    dialog.onOptionSelected(MessageOption.RESOLVE_FLAG)
                }
            }

            else -> {
                dialog.dismiss()
                dialog.onOptionSelected(MessageOption.FLAG)
            }
        }
    }
}
