/*
 * Shows a bottom sheet for a message that failed to send, with a resend row and a delete row. Each
 * row's click listener gets this dialog and a distinct index, and the two public methods pass the
 * sheet's messageUi to the callback given when the sheet was built.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.messages.MessageFailedClickListener
import com.branelor.chat.ui.models.MessageUI
import com.branelor.spartanburgsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet of a message that failed to send: send it again or delete it.
 */
class MessageFailedBottomSheetDialog(
    val messageUi: MessageUI,
    private val onResend: (MessageUI) -> Unit,
    private val onDelete: (MessageUI) -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * The layout is inflated with attachToRoot false, because the fragment attaches the view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.message_failed_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.tvResend).setOnClickListener(MessageFailedClickListener(this, 0))
        view.requireViewById<View>(R.id.tvDelete).setOnClickListener(MessageFailedClickListener(this, 1))
    }

    /**
     * The sheet does not dismiss itself here.
     */
    fun onResendMessageSelected() {
        onResend(messageUi)
    }

    fun onDeleteMessageSelected() {
        onDelete(messageUi)
    }

    companion object {
        /**
         * MessagesThreadFragment passes this as the fragment tag when it calls show().
         */
        const val TAG = "MessageFailedBottomSheetDialog"
    }
}
