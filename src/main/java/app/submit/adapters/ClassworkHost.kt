package app.submit.adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.ui.NavigationViewModel
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.classwork.ui.ClassworkListFragment

/**
 * What the classwork list's cards call back: navigation goes through the screen's view model,
 * and a chosen attachment is opened by the app that handles its url.
 */
class ClassworkHost(private val fragment: ClassworkListFragment) : AssignmentHost {

    override val navigationViewModel: NavigationViewModel get() = fragment.viewModel

    /** Opens the first of [attachments]; nothing happens when no app can open it. */
    override fun onAttachmentsSelected(attachments: List<AttachmentUI>) {
        val attachment = attachments.firstOrNull() ?: return
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url)))
        } catch (e: ActivityNotFoundException) {
            return
        }
    }

    /** The list shows attachments read-only, so none is ever removed from it. */
    override fun onAttachmentRemoved(attachments: List<AttachmentUI>, index: Int) = Unit
}
