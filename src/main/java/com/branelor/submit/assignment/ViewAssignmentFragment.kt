/*
 * Shows one assignment as an expandable card and links to its submission history. The card is
 * inflated into the assignmentCard frame once. Each time the view model emits a loaded assignment,
 * the card is refilled, its toggle state is set again, and both click listeners are replaced with
 * ones that hold the new item.
 */
package com.branelor.submit.assignment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.navigation.ViewSubmissionHistoryAction
import app.submit.adapters.AssignmentClickListener
import app.submit.adapters.ClassworkHost
import app.submit.adapters.ExpandableAttachmentViewHolder
import app.submit.adapters.followNavigation
import app.submit.adapters.show
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R
import databinding.ExpandableCardBinding
import formatting.DateFormatter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The screen of a reviewed or editable assignment, opened by ViewAssignmentAction with the
 * assignment's id: its card, whose description and attachments expand and collapse and whose tap
 * opens its attachments (AssignmentClickListener kind 0), and the way to its submission history.
 */
class ViewAssignmentFragment : Fragment(R.layout.fragment_view_assignment) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: AssignmentViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val frame = view.requireViewById<ViewGroup>(R.id.assignmentCard)
        // Inflated detached, then added to the frame explicitly through cardView.
        val card = ExpandableCardBinding.inflate(layoutInflater, frame, false)
        frame.addView(card.cardView)
        val holder = ExpandableAttachmentViewHolder(ClassworkHost(this), card)
        followNavigation(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.assignment.filterNotNull().collect { item ->
                card.show(item)
                // Runs after show on every emission, so the toggle state is set for the item just
                // shown.
                holder.updateToggleState()
                card.cardView.setOnClickListener(AssignmentClickListener(0, holder.host, item))
                view.requireViewById<View>(R.id.bSubmissionHistory).setOnClickListener {
                    // Only the submission id is known here, so the other fields are passed empty.
                    // The history screen gets the due date formatted, and a null grade becomes
                    // empty text.
                    val submission = SubmissionUI(item.statusInfo.submissionId, "", emptyList(), "")
                    viewModel.navigate(ViewSubmissionHistoryAction(submission, DateFormatter.formatDate(item.dueDate), item.grade.orEmpty()))
                }
            }
        }
    }
}
