package app.submit.adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.ui.NavigationViewModel
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.branelor.submit.assignment.ViewAssignmentFragment

/**
 * What the assignment cards of the classwork list, the view screen and the submit screen call
 * back: navigation goes through the screen's view model, a chosen attachment is opened by the
 * app that handles its url, and the submit screen drops a removed attachment from its work.
 */
class ClassworkHost(private val fragment: Fragment) : AssignmentHost {

    override val navigationViewModel: NavigationViewModel get() = when (fragment) {
        is ClassworkListFragment -> fragment.viewModel
        is ViewAssignmentFragment -> fragment.viewModel
        else -> (fragment as SubmitAssignmentFragment).viewModel
    }

    /** Opens the first of [attachments]; nothing happens when no app can open it. */
    override fun onAttachmentsSelected(attachments: List<AttachmentUI>) {
        val attachment = attachments.firstOrNull() ?: return
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url)))
        } catch (e: ActivityNotFoundException) {
            return
        }
    }

    /** The submit screen's work loses the attachment at [index]; the other screens show theirs read-only. */
    override fun onAttachmentRemoved(attachments: List<AttachmentUI>, index: Int) {
        if (index >= 0) (fragment as? SubmitAssignmentFragment)?.viewModel?.removeAttachment(index)
    }
}
