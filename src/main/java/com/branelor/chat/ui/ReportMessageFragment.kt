package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.chat.messages.ChatViewModel
import app.chat.messages.ReportFragmentLambda
import app.chat.messages.ReportMessageFragmentArgs
import com.branelor.spartanburgsc.R

/**
 * The screen where a chat message is reported; its arguments are ReportMessageFragmentArgs. The
 * report goes with the reason typed, and the screen closes once the backend keeps it.
 */
class ReportMessageFragment : Fragment() {

    /** The chat's view model, kept by the host activity so the chat screens share it. */
    private val viewModel: ChatViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_report_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = ReportMessageFragmentArgs.fromBundle(ReportFragmentLambda(this, 0)() as Bundle)
        val reason = view.requireViewById<EditText>(R.id.etReportReason)
        view.requireViewById<View>(R.id.btnReport).setOnClickListener {
            viewModel.flagMessage(args.item, reason.text.toString()) { findNavController().popBackStack() }
        }
    }
}
