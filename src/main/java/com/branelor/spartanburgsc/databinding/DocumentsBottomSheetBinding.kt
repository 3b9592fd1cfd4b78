/*
 * Inflates documents_bottom_sheet and holds its name text and five option rows; the companion's
 * inflate is the only way to build it.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.spartanburgsc.R

/**
 * The view binding of documents_bottom_sheet.xml, a document's options sheet (written by hand: no
 * binding generator runs here).
 */
class DocumentsBottomSheetBinding private constructor(
    val root: LinearLayout,
    val tvDocumentName: TextView,
    val tvDownload: TextView,
    val tvOpen: TextView,
    val tvShare: TextView,
    val tvDetails: TextView,
    val tvCopyLink: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DocumentsBottomSheetBinding {
            // The parent is passed so its layout params shape the root, but attaching is left to
            // the next line, so the binding keeps the root itself either way.
            val root = inflater.inflate(R.layout.documents_bottom_sheet, parent, false) as LinearLayout
            // With attachToParent true and a null parent, nothing is added, and the binding still
            // works on the detached root.
            if (attachToParent) parent?.addView(root)
            return DocumentsBottomSheetBinding(
                root,
                root.requireViewById(R.id.tvDocumentName),
                root.requireViewById(R.id.tvDownload),
                root.requireViewById(R.id.tvOpen),
                root.requireViewById(R.id.tvShare),
                root.requireViewById(R.id.tvDetails),
                root.requireViewById(R.id.tvCopyLink),
            )
        }
    }
}
