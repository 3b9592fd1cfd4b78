package app.documents.nav

import core.setVisible
import databinding.FragmentDocumentsBinding

/**
 * Shows the empty results text in place of the documents list when there is nothing to list
 */
internal suspend fun documentsEmptyStateVisibility(
    isEmptyState: Boolean,
    b: FragmentDocumentsBinding
) {
    // The two views are always set to opposite visibility, so only one of them shows.
    b.txtEmptyResults.setVisible(isEmptyState)
    b.rvDocumentsList.setVisible(!isEmptyState)
}
