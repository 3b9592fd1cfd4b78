package app.attachments

import android.net.Uri
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Uploads a chat attachment picked by the user, or removes one already uploaded.
 */
interface UploadUseCase {
    /** Uploads the file at [uri], sent as [mimeType]. */
    suspend operator fun invoke(uri: Uri, mimeType: String)

    /** Deletes the uploaded [attachment]. */
    suspend operator fun invoke(attachment: AttachmentUI)
}
