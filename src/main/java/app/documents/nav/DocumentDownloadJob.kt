/*
 * Downloads the preview fragment's selected document. It sets up the fragment's download manager
 * with a preview callback, starts the download under a formatted file name, then shows the
 * download message.
 */
package app.documents.nav

import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.spartanburgsc.R
import formatting.DateFormatter

internal class DocumentDownloadJob(
    private val fragment: DocumentPreviewFragment
) {
    suspend operator fun invoke() {
        fragment.downloadFileManager.run {
            initialize(fragment.requireContext(), DocumentPreviewCallback(fragment, 1))
            download(fragment.requireContext(), DateFormatter.formatDocumentName(fragment.selectedDocument.name), fragment.selectedDocument.downloadUrl)
        }
        // refresh launches its own coroutine on the view model's scope, so this returns without
        // waiting for the message to be emitted.
        fragment.documentsViewModel.refresh(R.string.document_download)
    }
}
