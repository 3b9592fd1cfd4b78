package com.branelor.chat.ui

import app.chat.messages.MessageOption
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The options sheet of one chat message. The chosen option goes to [onOption].
 */
class MessageOptionsBottomSheetDialog(
    val messageUi: MessageUI,
    val isEditable: Boolean,
    private val onOption: (MessageOption) -> Unit,
) : BottomSheetDialogFragment() {

    fun onOptionSelected(option: MessageOption) {
        onOption(option)
    }
}
