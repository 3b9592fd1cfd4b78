package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.messages.MessageOption
import app.chat.messages.MessageOptionsClickListener
import com.branelor.chat.ui.models.MessageUI
import com.branelor.spartanburgsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The options sheet of one chat message. The chosen option goes to [onOption]. An editable message
 * (the user's own) offers edit and delete, another user's its details and a report; a reported
 * message offers to resolve its report, or to open it again.
 */
class MessageOptionsBottomSheetDialog(
    val messageUi: MessageUI,
    val isEditable: Boolean,
    private val onOption: (MessageOption) -> Unit,
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.message_options_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(R.id.tvCopy, R.id.tvEdit, R.id.tvDelete, R.id.tvResolve, R.id.tvFlag).forEachIndexed { action, id ->
            view.requireViewById<View>(id).setOnClickListener(MessageOptionsClickListener(this, action))
        }
        view.requireViewById<TextView>(R.id.tvEdit).setText(if (isEditable) R.string.chat_edit else R.string.chat_details)
        view.requireViewById<View>(R.id.tvDelete).visibility = if (isEditable) View.VISIBLE else View.GONE
        view.requireViewById<View>(R.id.tvFlag).visibility = if (isEditable) View.GONE else View.VISIBLE
        view.requireViewById<TextView>(R.id.tvResolve).apply {
            visibility = if (messageUi.isFlagged) View.VISIBLE else View.GONE
            setText(if (messageUi.flagDetails.isResolved) R.string.chat_unresolve else R.string.chat_resolve)
        }
    }

    fun onOptionSelected(option: MessageOption) {
        onOption(option)
    }

    companion object {
        const val TAG = "MessageOptionsBottomSheetDialog"
    }
}
