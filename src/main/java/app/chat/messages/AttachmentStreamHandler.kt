package app.chat.messages

import android.net.Uri
import android.provider.OpenableColumns
import com.branelor.chat.ui.MessagesThreadFragment
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

/**
 * Takes a picked attachment that MessageAttachmentLoader opened: closes its [stream] (opening it
 * proved the file readable), reads the file's display name, falling back to the uri's last path
 * segment, and asks the thread's view model to upload it. [continuation] is unused.
 */
class AttachmentStreamHandler(
    private val fragment: MessagesThreadFragment,
    private val stream: InputStream?,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        stream?.close()
        val displayName = fragment.requireContext().contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        val fileName = displayName ?: uri.lastPathSegment.orEmpty()
        fragment.viewModel.handleAction(AttachFileAction(uri, fileName))
    }
}
