/*
 * Shows one chat message's details from its navigation argument. onCreateView inflates the layout,
 * then onViewCreated reads the MessageUI from the arguments and fills the author, date, text and
 * report views in a single pass.
 */
package com.branelor.chat.ui.messageinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.fragments.MessagesThreadDetailsArgs
import com.branelor.spartanburgsc.R

/**
 * The details of one chat message: who wrote it, when, its text and whether it was reported;
 * Hilt_MessagesThreadDetailsFragment gives it its Hilt wiring. Its arguments are
 * app.ui.fragments.MessagesThreadDetailsArgs.
 */
class MessagesThreadDetailsFragment : Hilt_MessagesThreadDetailsFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was opened without an arguments bundle.
        val message = MessagesThreadDetailsArgs.fromBundle(requireArguments()).item
        view.requireViewById<TextView>(R.id.tvDetailsAuthor).text = message.createdBy.name
        view.requireViewById<TextView>(R.id.tvDetailsDate).text = message.createdAt
        view.requireViewById<TextView>(R.id.tvDetailsContent).text = message.content
        // The report line is hidden for an unflagged message, but its text is still set.
        // FlagDetailsUI.isResolved only checks that resolvedAt is non-empty, so a flag with an
        // empty resolvedAt reads as reported, not resolved.
        view.requireViewById<TextView>(R.id.tvDetailsFlag).apply {
            visibility = if (message.isFlagged) View.VISIBLE else View.GONE
            setText(if (message.flagDetails.isResolved) R.string.chat_report_resolved else R.string.chat_reported)
        }
    }
}
