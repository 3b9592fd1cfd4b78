/*
 * Builds a document's options sheet from fields a caller must fill in before the view is created.
 * onCreateView writes documentOptions' name, hides the download row when isLink is set, and gives
 * each of the five option rows a DocumentsBottomSheetClickListener holding this sheet and that
 * row's index. An unset documentOptions throws at that point. Getter pairs such as document and
 * selectedDocument, or actionListener and onClick, return the same field under different names.
 */
package com.branelor.materials.documents.ui

import actions.DocumentActionEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import app.documents.nav.DocumentsBottomSheetClickListener
import app.ui.showSnackbar
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.spartanburgsc.databinding.DocumentsBottomSheetBinding
import sharing.ShareTextManager
import sources.DocumentSource

/**
 * The options sheet of a document: download, open, share the link, details, copy the link.
 * Hilt_DocumentsBottomSheetDialog sets the permission helper and the share helper.
 */
class DocumentsBottomSheetDialog : Hilt_DocumentsBottomSheetDialog() {

    lateinit var documentSource: DocumentSource

    lateinit var dependency: ShareTextManager

    val permissionsManager: DocumentSource get() = documentSource

    /**
     * Each read first points the helper at this sheet's context, so it can only be read while the
     * sheet is attached, because requireContext throws otherwise.
     */
    val shareTextManager: ShareTextManager get() = dependency.also { it.context = requireContext() }

    lateinit var documentOptions: DocumentOptions

    /**
     * Starts as a lambda that does nothing, so events go nowhere until a caller assigns a
     * listener.
     */
    var documentClickListener: (DocumentActionEvent) -> Unit = {}

    var isClassroom: Boolean = false

    var isLink: Boolean = false

    val document: DocumentOptions get() = documentOptions

    val selectedDocument: DocumentOptions get() = documentOptions

    val actionListener: (DocumentActionEvent) -> Unit get() = documentClickListener

    val onClick: (DocumentActionEvent) -> Unit get() = documentClickListener

    val bottomSheetDialog get() = dialog

    /**
     * Set only in onCreateView; textCallback reads it, so a message sent before the view exists
     * throws.
     */
    lateinit var binding: DocumentsBottomSheetBinding

    /** Shows the permission helper's messages on the sheet. */
    val textCallback = Consumer<String> { text -> showSnackbar(binding.root, text) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DocumentsBottomSheetBinding.inflate(inflater, container, false)
        binding.tvDocumentName.text = documentOptions.name
        // A link has no file to download.
        binding.tvDownload.visibility = if (isLink) View.GONE else View.VISIBLE
        // The index follows this list's order, from 0 for download to 4 for copy link, so
        // reordering it changes what each row reports; the download row keeps its listener even
        // while hidden.
        listOf(binding.tvDownload, binding.tvOpen, binding.tvShare, binding.tvDetails, binding.tvCopyLink)
            .forEachIndexed { index, row -> row.setOnClickListener(DocumentsBottomSheetClickListener(this, index)) }
        return binding.root
    }
}
