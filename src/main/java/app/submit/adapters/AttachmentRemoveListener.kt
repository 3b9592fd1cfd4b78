/*
 * Receives a tapped attachment, finds its position in the item's attachment list and hands the
 * list and that index to the host.
 */
package app.submit.adapters

import assignments.AssignmentItem
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentRemoveListener(
    val kind: Int,
    val host: AssignmentHost,
    val item: AssignmentItem
) : (Any?) -> Any {

    override fun invoke(attachment: Any?): Any {
        // Any argument that is not an AttachmentUI throws ClassCastException here.
        attachment as AttachmentUI
        when (kind) {
            0 -> { val list = item.attachments
                // indexOf gives -1 when the attachment is not in the list.
                host.onAttachmentRemoved(list, list.indexOf(attachment)) }
            else -> { val list = item.attachments
                host.onAttachmentRemoved(list, list.indexOf(attachment)) }
        }
        return Unit
    }
}
