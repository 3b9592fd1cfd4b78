package app.chat.usecases

import android.content.ContentResolver
import android.net.Uri
import app.attachments.UploadUseCase
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.provider.repository.remote.ChatApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads the files picked for a chat message to the chat's attachments, and deletes them from
 * there: each uploaded one goes to [onUploaded], each deleted one to [onRemoved], on the main thread.
 */
class ChatAttachmentsUseCase(
    private val api: ChatApi,
    private val resolver: ContentResolver,
    private val onUploaded: (AttachmentUI) -> Unit,
    private val onRemoved: (AttachmentUI) -> Unit,
) : UploadUseCase {
    override suspend fun invoke(uri: Uri, mimeType: String) {
        val bytes = withContext(Dispatchers.IO) { resolver.openInputStream(uri)?.use { it.readBytes() } } ?: return
        val uploaded = runCatching { api.uploadAttachment(uri.lastPathSegment.orEmpty(), bytes.toRequestBody(mimeType.toMediaTypeOrNull())).body() }.getOrNull() ?: return
        withContext(Dispatchers.Main) { onUploaded(uploaded) }
    }

    override suspend fun invoke(attachment: AttachmentUI) {
        if (runCatching { api.deleteAttachment(attachment.id).isSuccessful }.getOrDefault(false)) withContext(Dispatchers.Main) { onRemoved(attachment) }
    }
}
