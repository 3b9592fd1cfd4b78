package app.documents.nav

import android.app.DownloadManager
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.spartanburgsc.R

/**
 * Reports the end of the preview's download on [fragment]'s documents state: a message for
 * success or failure; the download's guard is let go and, on success, its progress is complete.
 * [kind] is the caller's selector; the preview passes 1.
 */
class DocumentPreviewCallback(private val fragment: DocumentPreviewFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(status: Int) {
        val preview = fragment.previewViewModel
        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
            if (preview.guard.isLocked()) preview.guard.mutex.unlock()
            if (status == DownloadManager.STATUS_SUCCESSFUL) preview.stateHolder.flow.value = 1f
        }
        when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> fragment.documentsViewModel.refresh(R.string.success_file_download, false)
            DownloadManager.STATUS_FAILED -> fragment.documentsViewModel.refresh(R.string.cant_download_file, false)
            else -> Unit
        }
    }
}
