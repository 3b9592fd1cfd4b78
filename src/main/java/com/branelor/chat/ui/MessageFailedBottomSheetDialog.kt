package com.branelor.chat.ui

import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet of a message that failed to send: send it again or delete it.
 */
class MessageFailedBottomSheetDialog(
    val messageUi: MessageUI,
    private val onResend: (MessageUI) -> Unit,
    private val onDelete: (MessageUI) -> Unit,
) : BottomSheetDialogFragment() {

    fun onResendMessageSelected() {
        onResend(messageUi)
    }

    fun onDeleteMessageSelected() {
        onDelete(messageUi)
    }
}
