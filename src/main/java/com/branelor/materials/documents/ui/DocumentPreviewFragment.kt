package com.branelor.materials.documents.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.documents.nav.DocumentDownloadJob
import app.documents.nav.DocumentPreviewFragmentArgs
import app.documents.nav.DocumentsViewModel
import com.branelor.materials.documents.ui.models.DocumentOptions
import downloads.DownloadFileManager
import kotlinx.coroutines.launch
import preview.PreviewOptions

/**
 * The preview of a materials document: fetches the file through the download manager.
 * Hilt_DocumentPreviewFragment sets the download manager and the preview options.
 */
class DocumentPreviewFragment : Hilt_DocumentPreviewFragment() {

    lateinit var downloadFileManager: DownloadFileManager

    lateinit var previewOptions: PreviewOptions

    val documentsViewModel: DocumentsViewModel by viewModels()

    /** The document to preview, from the navigation arguments. */
    val selectedDocument: DocumentOptions
        get() = DocumentPreviewFragmentArgs.fromBundle(requireArguments()).document

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            lifecycleScope.launch { DocumentDownloadJob(this@DocumentPreviewFragment)() }
        }
    }
}
