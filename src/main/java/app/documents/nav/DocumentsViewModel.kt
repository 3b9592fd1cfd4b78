package app.documents.nav

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.ui.NavigationViewModel
import com.branelor.core.ui.ViewState
import com.branelor.spartanburgsc.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.UiState

class DocumentsViewModel(
    private val source: DocumentsSource,
    val materialsTracker: MaterialsTracker,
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

    /** The class whose materials are shown; the school's documents when none is open. */
    val classroomsRepository = classesRepository

    /** Whether this screen shows a classroom's materials rather than the school's documents. */
    val classroomState = ClassroomState()

    /** What the screen renders: the current message and loading state. */
    val previewState get() = viewState

    /** The files of the open folder or of the running search; null before the first load. */
    val folders = MutableStateFlow<List<DocumentsFileUI>?>(null)

    val currentFolder = MutableStateFlow(DocumentFolder())

    /** The path from the root down to the open folder. */
    val breadcrumbs = MutableStateFlow<List<DocumentFolder>>(emptyList())

    var isSearching = false

    private val classId: String
        get() = if (classroomState.isClassroom()) classroomsRepository.currentClassroom.value.data.id else ""

    fun loadRootFolder() {
        viewModelScope.launch {
            showMessage(resourceId = R.string.loading_progress)
            runCatching { source.loadRoot(classId) }.onSuccess { (folder, files) ->
                breadcrumbs.value = listOf(folder)
                show(folder, files)
            }.onFailure { showMessage(false, false, R.string.cant_download_file) }
        }
    }

    /** Opens the folder [id]: going back up cuts the path at it, going down appends it. */
    fun loadFolder(id: Int) {
        viewModelScope.launch {
            showMessage(resourceId = R.string.loading_progress)
            runCatching { source.loadFolder(classId, id) }.onSuccess { (folder, files) ->
                val path = breadcrumbs.value
                val index = path.indexOfFirst { it.id == folder.id }
                breadcrumbs.value = if (index >= 0) path.take(index + 1) else path + folder
                show(folder, files)
            }.onFailure { showMessage(false, false, R.string.cant_download_file) }
        }
    }

    suspend fun searchDocuments(query: String) {
        runCatching { source.search(classId, query) }.onSuccess { files ->
            folders.value = files
            viewState.emit(UiState(ViewState(), files.isEmpty()))
        }
    }

    /** Leaves the search; [reload] reads the open folder again. */
    fun refreshDocuments(reload: Boolean) {
        isSearching = false
        if (reload) loadFolder(currentFolder.value.id)
    }

    private suspend fun show(folder: DocumentFolder, files: List<DocumentsFileUI>) {
        currentFolder.value = folder
        folders.value = files
        viewState.emit(UiState(ViewState(), files.isEmpty()))
    }
}
