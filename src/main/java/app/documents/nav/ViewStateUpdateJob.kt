/*
 * Emits one UiState to the view model's viewState flow. property sets loading, id sets the message
 * resource and viewing sets viewingDocument; the second UiState value is always false.
 */
package app.documents.nav

import com.branelor.core.ui.ViewState
import state.UiState

internal class ViewStateUpdateJob(
    private val viewModel: DocumentsViewModel,
    private val property: Boolean,
    private val id: Int,
    private val viewing: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.viewState.emit(
            UiState(
                ViewState(
                    loading = property,
                    message = id,
                    viewingDocument = viewing
                ),
                false
            )
        )
    }
}
