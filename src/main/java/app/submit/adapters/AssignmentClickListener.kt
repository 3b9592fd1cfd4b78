/*
 * Handles a tap on an assignment row in one of two ways, chosen by kind at construction. Kind 0
 * passes the item's attachments to the host. Every other kind navigates through the host's
 * navigation view model to one of three destinations, picked from the item's due text, its status
 * and whether it can be edited.
 */
package app.submit.adapters

import android.view.View
import assignments.AssignmentItem
import assignments.AssignmentStatus
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import formatting.DateFormatter
import app.navigation.PreviewGoogleClassroomAction
import navigation.SubmitAssignmentAction
import app.navigation.ViewAssignmentAction

class AssignmentClickListener(
    val kind: Int,
    val host: AssignmentHost,
    val item: AssignmentItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> host.onAttachmentsSelected(item.attachments)
            else -> {
                val viewModel = host.navigationViewModel
                // A non-empty due text leads to the preview screen, which gets the item rebuilt as
                // an AssignmentUI with its due date and time formatted separately.
                if (item.dueText.isNotEmpty()) {
                    // Links are appended to the regular attachments as LINK attachments
                    viewModel.navigate(
                        PreviewGoogleClassroomAction(
                            AssignmentUI(
                                title = item.title,
                                description = item.description,
                                documentsUI = item.attachments + item.links.map {
                                    // Each link string fills id, name and link alike, so the link
                                    // x becomes AttachmentUI(id = x, name = x, link = x, type =
                                    // "LINK").
                                    AttachmentUI(id = it, name = it, link = it, type = "LINK")
                                },
                                dueDate = DateFormatter.formatDate(item.dueDate),
                                dueTime = DateFormatter.formatTime(item.dueDate),
                                grade = item.grade
                            )
                        )
                    )
                } else {
                    // Reviewed or editable items open the view screen, and all others open the
                    // submit screen.
                    if (item.statusInfo.status == AssignmentStatus.REVIEWED || item.canEdit()) {
                        viewModel.navigate(ViewAssignmentAction(item.assignmentId))
                    } else {
                        viewModel.navigate(SubmitAssignmentAction(item.assignmentId))
                    }
                }
            }
        }
    }
}
