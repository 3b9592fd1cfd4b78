package actions

import com.branelor.materials.documents.ui.models.DocumentOptions

/**
 * What the user chose to do with [document] in its options sheet.
 */
sealed class DocumentActionEvent(open val document: DocumentOptions)

/** Show the document's details. */
data class IdDocumentAction(override val document: DocumentOptions) : DocumentActionEvent(document)

/** Download the document's file. */
data class DownloadAction(override val document: DocumentOptions) : DocumentActionEvent(document)

/** Open the document's preview. */
data class OpenDocumentAction(override val document: DocumentOptions) : DocumentActionEvent(document)
