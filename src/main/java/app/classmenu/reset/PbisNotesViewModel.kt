/*
 * Backs a screen of notes with three outputs: a paged and cached stream of notes, a shared flow of
 * send failures, and an identifier string. The identifier combines the signed-in user with the
 * current ward and holds the ward's id when a ward is set, otherwise the user's id. It starts as
 * "" until both sources have emitted. A caller such as SendNoteAsMessageLambda reads this
 * identifier, the class detail and the send use case from here, then either navigates or emits on
 * events.
 */
package app.classmenu.reset

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.classes.selection.GetAuthUser
import app.classes.selection.ClassSelectionViewModel
import app.common.Extensions
import app.notes.data.PbisNotesDataSourceFactory
import app.notes.domain.SendNoteAsMessageUseCase
import app.students.FetchStudentNotesUseCase
import app.ui.NavigationViewModel
import flags.RoomsFlags
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import ward.GetCurrentWardUseCase

class PbisNotesViewModel(
    val classesRepository: ClassSelectionViewModel,
    val pbisNotesDataSourceFactory: PbisNotesDataSourceFactory,
    fetchStudentNotesUseCase: FetchStudentNotesUseCase,
    val sendNoteAsMessageUseCase: SendNoteAsMessageUseCase,
    val flagManager: RoomsFlags,
    getAuthUser: GetAuthUser,
    getCurrentWardUseCase: GetCurrentWardUseCase
) : NavigationViewModel() {

    /**
     * No replay or buffer is configured, so a failure emitted while nothing collects is dropped.
     */
    val events = MutableSharedFlow<SendNoteAsMessageFailed>()

    /**
     * Pages hold 25 notes, and with prefetchDistance 0 the next page loads only when the last item
     * is reached. With maxSize 50, at most two pages stay in memory. cachedIn keeps the loaded
     * pages for new collectors within viewModelScope.
     */
    val pager = Pager(
        PagingConfig(pageSize = 25, prefetchDistance = 0, initialLoadSize = 25, maxSize = 50),
        pagingSourceFactory = { pbisNotesDataSourceFactory.create() }
    ).flow
        .cachedIn(viewModelScope)

    // Identifier derived from the signed-in user and the currently selected ward
    val notesState: StateFlow<String> = combine(
        Extensions.wrapFlow(getAuthUser.observe()),
        getCurrentWardUseCase.observe()
    ) { authUser, ward ->
        ward?.id ?: authUser.id
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ""
    )
}
