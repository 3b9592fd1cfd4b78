package common

import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI

/** [attachment] as the lists show it. */
fun toAttachmentUI(attachment: Attachment): AttachmentUI =
    AttachmentUI(
        id = attachment.id,
        url = attachment.publicUrl,
        name = attachment.fileName,
        type = attachment.mimeType,
        isFlagged = attachment.isFlagged,
    )
