package app.documents.nav

import android.app.DownloadManager
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.spartanburgsc.R

/**
 * Reports the end of the preview's download on [fragment]'s documents state: a message for
 * success or failure. [kind] is the caller's selector; the preview passes 1.
 */
class DocumentPreviewCallback(private val fragment: DocumentPreviewFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(status: Int) {
        when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> fragment.documentsViewModel.refresh(R.string.success_file_download, false)
            DownloadManager.STATUS_FAILED -> fragment.documentsViewModel.refresh(R.string.cant_download_file, false)
            else -> Unit
        }
    }
}
