package app.forms.paging

import app.classes.selection.DataState
import attachmenttypes.AttachmentType
import com.branelor.attachments.ui.models.AttachmentUI

/** The attachment's file name. */
internal val AttachmentUI.fileName: String get() = name

/** Whether the attachment is a link or a file. */
internal val AttachmentUI.attachmentType: AttachmentType
    get() = if (type == AttachmentType.LINK.name) AttachmentType.LINK else AttachmentType.FILE

/** The attachment under another file name. */
internal fun AttachmentUI.copy(fileName: String): AttachmentUI = copy(name = fileName)

/** The state's value. */
internal val <T> DataState<T>.data: T get() = value
