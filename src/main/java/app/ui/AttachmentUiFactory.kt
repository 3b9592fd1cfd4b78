package app.ui

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * An attachment row from an attachment's own fields: the public url, file name and MIME type
 * become the row's url, name and type, [isVo] its flag. The list rows show no thumbnail or alt
 * text, so those two are not kept.
 */
fun AttachmentUI(
    id: String,
    publicUrl: String,
    fileName: String,
    mimeType: String,
    isVo: Boolean,
    thumbnail: String?,
    altText: String?,
): AttachmentUI = AttachmentUI(id = id, url = publicUrl, name = fileName, type = mimeType, isFlagged = isVo)
