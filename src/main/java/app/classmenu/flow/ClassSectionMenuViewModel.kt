package app.classmenu.flow

import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.classmenu.flow.RoomsMenuEvent.*
import auth.GetAuthUser
import badges.BadgesNotifier
import flags.RoomsFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewmodel.EventViewModel
import ward.GetCurrentWardUseCase

class ClassSectionMenuViewModel(
    getAuthUser: GetAuthUser,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    private val classesRepository: ClassSelectionViewModel,
    private val flagManager: RoomsFlags,
    private val badgesNotifier: BadgesNotifier
) : EventViewModel<RoomsMenuState, RoomsMenuEvent>() {

    private var currentWardJob: Job? = null

    init {
        // Handlers with empty bodies accept these events without changing state.
        on<LoadRoomsMenu> { _, _ -> }
        on<OnUserAndClassReceived> { event, _ ->
            state.roomsData = event.roomsMenuData
        }
        // Nothing is written until both flows have emitted once; the user value is ignored and
        // only triggers the update.
        combine(
            getAuthUser(),
            classesRepository.classDetailState
        ) { _, uiState ->
            state.updateClassResponse = uiState.updateClassResponse
        }.launchIn(viewModelScope)
        on<QuestionIndexEvent> { _, _ -> }
        on<ResetOneTimeEvents> { _, _ -> }
        getCurrentWardUseCase().onEach {
            // A missing ward becomes an empty id, the same value the initial state starts with.
            state.classId = it.orEmpty()
        }.launchIn(viewModelScope)
        on<ChangeCurrentSection> { event, _ ->
            state.currentSection = event.section
        }
        classesRepository.readOnlyTabState.onEach {
            state.selectedTab = it
        }.launchIn(viewModelScope)
        on<SelectSection> { event, _ ->
            if (state.currentSection != event.section) {
                state.currentSection = event.section
            }
        }
        on<ClickChangeClass> { _, _ -> }
        on<ClickSettings> { _, _ -> }
    }

    override fun createInitialState(): RoomsMenuState {
        return RoomsMenuState(
            "",
            null,
            emptyList(),
            null,
            null,
            null,
            null
        )
    }
}
