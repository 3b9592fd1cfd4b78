/*
 * Lets a student build a list of links, type a comment and hand the work in through
 * AssignmentViewModel. Clicks call into the view model, and two coroutines on the view's lifecycle
 * redraw the screen from its state. One rebuilds the title, description and attachment rows
 * whenever the loaded assignment or the attachment list changes. The other shows or hides the
 * error line from submitFailed.
 */
package com.branelor.submit.assignment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.submit.adapters.AttachmentRemoveListener
import app.submit.adapters.ClassworkHost
import app.submit.adapters.followNavigation
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The screen where a student hands in an assignment, opened by SubmitAssignmentAction with the
 * assignment's id: the work's links are added and removed (AttachmentRemoveListener), then handed
 * in with a comment; a failed hand-in shows its error.
 */
class SubmitAssignmentFragment : Fragment(R.layout.fragment_submit_assignment) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    /**
     * Created through the app factory above the first time the viewModels delegate is read.
     */
    val viewModel: AssignmentViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = ClassworkHost(this)
        followNavigation(viewModel)
        val link = view.requireViewById<EditText>(R.id.etAttachmentLink)
        view.requireViewById<View>(R.id.bAddAttachment).setOnClickListener {
            viewModel.addAttachment(link.text.toString())
            // The field is cleared even when the link was blank and nothing was added.
            link.setText("")
        }
        val comment = view.requireViewById<EditText>(R.id.etSubmissionComment)
        view.requireViewById<View>(R.id.bSubmit).setOnClickListener { viewModel.submit(comment.text.toString()) }
        val list = view.requireViewById<LinearLayout>(R.id.llSubmissionAttachments)
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            // filterNotNull holds back drawing until the assignment has loaded. combine then
            // re-emits on every change to either flow, and copy puts the current attachment list
            // in place of the item's own, so the rows show the work being built.
            viewModel.assignment.filterNotNull().combine(viewModel.attachments) { item, work -> item.copy(attachments = work) }.collect { work ->
                view.requireViewById<TextView>(R.id.submitTitle).text = work.title
                view.requireViewById<TextView>(R.id.submitDescription).text = work.description
                // All rows are removed and rebuilt on each emission, so no stale rows remain after
                // an attachment is added or removed.
                list.removeAllViews()
                for (attachment in work.attachments) {
                    list.addView(LinearLayout(list.context).apply {
                        addView(TextView(context).apply { text = attachment.name })
                        addView(Button(context).apply {
                            setText(R.string.remove_attachment)
                            // Each remove button captures the item as it was when its row was
                            // drawn.
                            setOnClickListener { AttachmentRemoveListener(0, host, work).invoke(attachment) }
                        })
                    })
                }
            }
        }
        scope.launch {
            // GONE rather than INVISIBLE, so the hidden error takes no space.
            viewModel.submitFailed.collect { view.requireViewById<View>(R.id.tvSubmitError).visibility = if (it) View.VISIBLE else View.GONE }
        }
    }
}
