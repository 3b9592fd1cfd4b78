package com.branelor.chat.ui

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.chat.messages.SearchRecipientsAction
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The recipients of a new thread on the thread screen, shown while the thread is new: a search
 * over the offered people, each a check box that picks or drops them. The picked people's own
 * thread, or the one that the first send starts, then opens in the new one's place. While nobody
 * is checked, Send is off, so the composer keeps its text.
 */
internal fun MessagesThreadFragment.bindRecipients(view: View) {
    val panel = view.requireViewById<View>(R.id.recipientsPanel)
    val list = view.requireViewById<LinearLayout>(R.id.recipientsList)
    view.requireViewById<EditText>(R.id.etRecipientSearch).doAfterTextChanged { viewModel.handleAction(SearchRecipientsAction(it.toString())) }
    val scope = viewLifecycleOwner.lifecycleScope
    scope.launch { viewModel.isNewThread.collect { panel.visibility = if (it) View.VISIBLE else View.GONE } }
    val send = view.requireViewById<View>(R.id.btnSend)
    scope.launch { combine(viewModel.isNewThread, viewModel.noRecipientsSelected) { new, nobody -> !(new && nobody) }.collect { send.isEnabled = it } }
    scope.launch {
        // The list is drawn again on each new selection too.
        combine(viewModel.recipients, viewModel.selectedRecipientsState) { recipients, _ -> recipients }.collect { recipients ->
            list.removeAllViews()
            recipients.forEach { recipient ->
                list.addView(CheckBox(view.context).apply {
                    text = recipient.name
                    isChecked = recipient.isSelected
                    setOnClickListener {
                        if (recipient.isSelected) viewModel.deselectRecipient(recipient) else viewModel.updateRecipientSelection(listOf(recipient))
                    }
                })
            }
        }
    }
    scope.launch {
        viewModel.createdThreadPublished.drop(1).filterNotNull().filter { it.id.isNotEmpty() && viewModel.isNewThread.value }
            .collect { viewModel.selectThread(it) }
    }
}
