/*
 * Shows a materials document's name and download status and wires three actions: details navigates
 * with the document's id, while download and share both open the download dialog with the same
 * file and differ only in the share_file flag. The download starts once, in onCreate, on the
 * fragment's own lifecycle, so it keeps running while the view is replaced. The view's coroutines
 * observe the preview state, the status message and whether the original-language label shows.
 */
package com.branelor.materials.documents.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.documents.nav.ActionDocumentPreviewFragmentToDocumentDetailsFragment
import app.documents.nav.DocumentDownloadJob
import app.documents.nav.DocumentPreviewFragmentArgs
import app.documents.nav.DocumentPreviewObserverCoroutine
import app.documents.nav.DocumentPreviewViewModel
import app.documents.nav.DocumentsViewModel
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.spartanburgsc.R
import downloads.DownloadFileManager
import kotlinx.coroutines.launch
import preview.PreviewOptions

/**
 * The preview of a materials document: fetches the file through the download manager, shows the
 * download's state, and opens the document's details or the download dialog (download, or
 * download then share the link).
 * Hilt_DocumentPreviewFragment sets the download manager and the preview options.
 */
class DocumentPreviewFragment : Hilt_DocumentPreviewFragment() {

    /**
     * Lateinit, so reading it before injection throws.
     */
    lateinit var downloadFileManager: DownloadFileManager

    lateinit var previewOptions: PreviewOptions

    /**
     * Both view models are scoped to this fragment, not to the activity.
     */
    val documentsViewModel: DocumentsViewModel by viewModels()

    val previewViewModel: DocumentPreviewViewModel by viewModels()

    /** The document to preview, from the navigation arguments. */
    val selectedDocument: DocumentOptions
        get() = DocumentPreviewFragmentArgs.fromBundle(requireArguments()).document

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null only on the first creation, so a recreated fragment neither locks again nor starts
        // a second download.
        if (savedInstanceState == null) {
            // Held until the download's end reaches DocumentPreviewCallback.
            previewViewModel.guard.mutex.tryLock()
            // Runs in the fragment's scope, not the view's, so it is cancelled only when the
            // fragment itself is destroyed.
            lifecycleScope.launch { DocumentDownloadJob(this@DocumentPreviewFragment)() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_document_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // selectedDocument parses the arguments again on every read, so it is read once here and
        // reused by the click listeners.
        val document = selectedDocument
        view.requireViewById<TextView>(R.id.tvDocumentName).text = document.name
        view.requireViewById<View>(R.id.tvDetails).setOnClickListener {
            findNavController().navigate(ActionDocumentPreviewFragmentToDocumentDetailsFragment(document.id))
        }
        val file = DocumentsFileUI(document.id, document.name, document.downloadUrl, document.mimeType)
        view.requireViewById<View>(R.id.tvDownload).setOnClickListener {
            findNavController().navigate(R.id.downloadFileDialog, bundleOf("file" to file, "share_file" to false))
        }
        view.requireViewById<View>(R.id.tvShare).setOnClickListener {
            findNavController().navigate(R.id.downloadFileDialog, bundleOf("file" to file, "share_file" to true))
        }
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch { DocumentPreviewObserverCoroutine(previewViewModel) }
        owner.lifecycleScope.launch {
            documentsViewModel.viewState.collect { state ->
                val message = state.viewState.message
                // 0 means no message and clears the text; any other value is a string resource id,
                // resolved with getString.
                view.requireViewById<TextView>(R.id.tvStatus).text = if (message != 0) getString(message) else ""
            }
        }
        owner.lifecycleScope.launch {
            // GONE takes the label out of the layout while the flag is false.
            previewViewModel.originalLanguage.collect { view.requireViewById<View>(R.id.tvOriginalLanguage).visibility = if (it) View.VISIBLE else View.GONE }
        }
    }
}
