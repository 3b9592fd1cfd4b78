package app.documents.nav

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Use case extension function that triggers Documents Screen UI updates based on the current preview state
 */
internal suspend fun DocumentsFragment.addDocumentFlowCollector() {
    // collectLatest cancels an unfinished render as soon as a newer preview state arrives.
    documentsViewModel.previewState.collectLatest { documentPreviewState ->
        renderDocumentPreviewState(documentPreviewState)
    }
}
