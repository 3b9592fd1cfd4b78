package app.submit.adapters

import app.ui.NavigationViewModel
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * The screen that shows assignment rows: it navigates for them and handles their attachments.
 */
interface AssignmentHost {
    val navigationViewModel: NavigationViewModel

    /** The row's attachments were chosen, to be opened. */
    fun onAttachmentsSelected(attachments: List<AttachmentUI>)

    /** The attachment at [index] of [attachments] was removed; index is -1 if it is not listed. */
    fun onAttachmentRemoved(attachments: List<AttachmentUI>, index: Int)
}
