package app.behavior.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import app.classes.selection.ClassSelectionViewModel
import app.paging.FeedPagingSource
import app.students.BehaviorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import N7.SuccessOutcome

/**
 * The behavior (PBIS) screen of the open class: its subtitle is the class name; the overview's
 * state holds the class's student with their rewards, first incentives and notes. Snackbar
 * messages ([loadError] when the student can't be loaded) and requests to change the class go
 * out as events.
 */
class BehaviorViewModel(
    val classSelectionViewModel: ClassSelectionViewModel,
    val analytics: BehaviorAnalytics,
    private val repository: BehaviorRepository,
    private val loadError: String,
) : ViewModel() {

    /** The toolbar subtitle: the open class's name. */
    val subtitle: Flow<String> = classSelectionViewModel.classDetailState.map { it.value.name }.distinctUntilChanged()

    // A channel keeps a message sent before the screen collects (a load that fails at once).
    private val snackbars = Channel<SnackbarMessage?>(Channel.BUFFERED)
    val snackbarMessages: Flow<SnackbarMessage?> = snackbars.receiveAsFlow()

    /** A tap on the subtitle asks the rooms menu to change the class. */
    val changeClassRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val state = MutableStateFlow(BehaviorViewState())

    init {
        viewModelScope.launch {
            classSelectionViewModel.classDetailState.map { it.value.id }.distinctUntilChanged().collectLatest { load(it) }
        }
    }

    private suspend fun load(classId: String) {
        val overview = repository.overview(classId)
        if (overview !is SuccessOutcome) {
            state.value = BehaviorViewState(ErrorStatus)
            snackbars.send(SnackbarMessage(loadError))
            return
        }
        state.value = BehaviorViewState(
            LoadedStatus,
            overview.data.rewards.orEmpty(),
            overview.data.student,
            firstPage(FeedPagingSource(repository as app.students.FetchStudentNotesUseCase, classId)),
            firstPage(FeedPagingSource(repository as app.dispatch.MenusUseCase, classId)),
            overview.data.translated == true,
        )
    }

    /** The first page of [source]; none when it fails. */
    private suspend fun firstPage(source: PagingSource<Any, Any>): List<Any> =
        (source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as? PagingSource.LoadResult.Page)?.data.orEmpty()
}
