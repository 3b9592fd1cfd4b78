package actions

import com.branelor.materials.documents.ui.models.DocumentsFileUI

/**
 * A tap on [document] in the materials list.
 */
sealed class DocumentAction(open val document: DocumentsFileUI)

/** A long tap or the more button: open the options sheet. */
data class OpenBottomSheetAction(override val document: DocumentsFileUI) : DocumentAction(document)

/** A plain tap on a file: open it. */
data class FileOpenAction(override val document: DocumentsFileUI) : DocumentAction(document)
