package app.classmenu.flow

import app.classes.selection.ClassSelectionViewModel
import app.classmenu.reset.ResetCloseValuesHandler
import app.classmenu.selection.SelectClassHandler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.classes.selection.RoomsRequestInterceptor
import app.main.splash.RoomsSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mvi.EventViewModel
import wards.Ward

/**
 * The change-class screen: the guardian's wards with their classes, the selected class and room,
 * the room badges, and whether the screen should close.
 */
class ChangeRoomClassViewModel(
    private val classesRepository: ClassSelectionViewModel,
    roomsRequestInterceptor: RoomsRequestInterceptor,
    roomsSession: StateFlow<RoomsSession>,
    currentWard: MutableStateFlow<Ward?>,
    roomBadges: Flow<List<MyClassesRoomBadges>>,
) : EventViewModel<ChangeRoomClassState>() {

    init {
        // Each ward's classes, keyed by ward id, after the ward itself; a list without wards keys
        // the classes by "".
        on<InitializeWardsList> { event, emit ->
            val wards = event.list.filterIsInstance<Ward>()
            val classes = if (wards.isEmpty()) {
                mapOf("" to classesRepository.classesState.value)
            } else {
                wards.associate { it.id to listOf(it) + classesRepository.getClassesForWard(it.id) }
            }
            emit(currentState.copy(mapOfClasses = classes))
        }
        on<UpdateBadges> { event, emit ->
            emit(currentState.copy(badges = event.badges))
        }
        on<ChangeCurrentWard> { event, emit ->
            emit(currentState.copy(currentSelectedWardId = event.wardId))
        }
        on<SectionSelected> { event, emit ->
            emit(currentState.copy(selectedRoomId = event.room.roomId, selectedClassId = event.room.classId))
        }
        on<SelectClass>(SelectClassHandler(classesRepository, roomsRequestInterceptor, currentWard) { currentState }::invoke)
        on<ResetCloseValues>(ResetCloseValuesHandler { currentState }::invoke)
        // The user's classes come from the backend: a guardian's (the rooms session says so) those
        // of each ward, other users' their own under "".
        viewModelScope.launch {
            val session = roomsSession.value
            emit(currentState.copy(isGuardian = session.isGuardian))
            if (session.isGuardian) session.wards.forEach { classesRepository.loadClasses(it.id) } else classesRepository.loadClasses()
            send(InitializeWardsList(if (session.isGuardian) session.wards else emptyList()))
        }
        @Suppress("UNCHECKED_CAST")
        roomBadges.onEach(ListCollector(this, null) as suspend (List<MyClassesRoomBadges>) -> Unit).launchIn(viewModelScope)
    }

    /** Sends an event from the screen. */
    fun add(event: Any?) {
        if (event != null) send(event)
    }

    override val initialState: ChangeRoomClassState
        get() = ChangeRoomClassState(
            isGuardian = false,
            currentSelectedWardId = "",
            selectedClassId = classesRepository.classDetailState.value.value.id,
            selectedRoomId = "",
            mapOfClasses = emptyMap(),
            closeScreen = false,
            badges = emptyList()
        )
}
