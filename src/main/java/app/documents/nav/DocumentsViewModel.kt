package app.documents.nav

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.ui.NavigationViewModel
import com.branelor.core.ui.ViewState
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.UiState

class DocumentsViewModel(
    classesRepository: ClassSelectionViewModel
) : NavigationViewModel() {
    /**
     * Starts with the loading message so the UI has a state before any refresh.
     */
    val viewState = MutableStateFlow(UiState(ViewState(message = R.string.loading_progress), false))
    val uiState = viewState.asLiveData()

    var hasLoaded = false

    val classes = classesRepository.classDetailState

    /**
     * Each call launches a separate emission; viewingDocument is always reset to false.
     */
    fun refresh(viewId: Int, loading: Boolean = true) {
        viewModelScope.launch {
            ViewStateUpdateJob(this@DocumentsViewModel, loading, viewId, false)()
        }
    }

    /**
     * Shows the message [resourceId] now, in the caller's coroutine; the screen callers use this
     * name for what [refresh] launches.
     */
    suspend fun showMessage(isLoading: Boolean = true, viewingDocument: Boolean = false, resourceId: Int) {
        ViewStateUpdateJob(this, isLoading, resourceId, viewingDocument)()
    }

}
