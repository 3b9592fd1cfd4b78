package app.classmenu.flow

import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.classes.selection.GetAuthUser
import app.classmenu.flow.RoomsMenuEvent.*
import badges.BadgesNotifier
import flags.RoomsFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mvi.EventViewModel
import ward.GetCurrentWardUseCase

class ClassSectionMenuViewModel(
    getAuthUser: GetAuthUser,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    private val classesRepository: ClassSelectionViewModel,
    private val flagManager: RoomsFlags,
    private val badgesNotifier: BadgesNotifier
) : EventViewModel<RoomsMenuState>() {

    private var currentWardJob: Job? = null

    init {
        // Opening the menu reloads the open class (its details and settings).
        on<LoadRoomsMenu> { _, _ -> classesRepository.refreshClasses() }
        on<OnUserAndClassReceived> { event, emit ->
            emit(currentState.copy(className = event.className, sectionList = event.sections.withBadges()))
        }
        // Nothing is sent until both flows have emitted once; the user value is ignored and
        // only triggers the update.
        combine(
            getAuthUser(),
            classesRepository.classDetailState
        ) { _, uiState ->
            send(OnUserAndClassReceived(uiState.value.name, menuSections()))
        }.launchIn(viewModelScope)
        on<OnClassBadgesReceived> { event, emit ->
            emit(currentState.copy(sectionList = event.sections.map { it.section }.withBadges()))
        }
        badgesNotifier.roomsBadges.onEach {
            send(OnClassBadgesReceived(currentState.sectionList))
        }.launchIn(viewModelScope)
        on<ResetOneTimeEvents>(sectionState(0))
        on<UserLoadedEvent> { event, emit ->
            emit(currentState.copy(currentWard = event.ward?.name))
        }
        getCurrentWardUseCase().onEach {
            send(UserLoadedEvent(it))
        }.launchIn(viewModelScope)
        on<ChangeCurrentSection> { event, emit ->
            emit(currentState.copy(currentSection = event.section))
        }
        classesRepository.readOnlyTabState.onEach {
            send(ChangeCurrentSection(it?.section))
        }.launchIn(viewModelScope)
        on<SelectSection> { event, emit ->
            // The class selection opens the tab (MainActivity follows its tab state).
            classesRepository.selectTab(event.section)
            if (currentState.currentSection != event.section) {
                emit(currentState.copy(currentSection = event.section))
            }
        }
        on<ClickChangeClass>(sectionState(1))
        on<ClickSettings>(sectionState(2))
    }

    /** SectionStateCoroutine of [kind] as a handler: 0 resets the one-time flags, 1 changes class, 2 opens settings. */
    @Suppress("UNCHECKED_CAST")
    private fun <E> sectionState(kind: Int) =
        SectionStateCoroutine(this, null, kind) as suspend (E, (RoomsMenuState) -> Unit) -> Unit

    /** The menu entries of the tabs the class allows, each with its title and icon. */
    private fun menuSections() = classesRepository.availableTabs().mapNotNull { tab ->
        MENU_SECTIONS.firstOrNull { it.section == tab.section }
    }

    /** Messages and streams carry the unread counts of the rooms badges, classwork the assignments to hand in; other sections none. */
    private fun List<app.classes.selection.RoomsSection>.withBadges(): List<RoomsMenuSection> {
        val badges = badgesNotifier.roomsBadges.value
        return map {
            RoomsMenuSection(
                it,
                when (it.section) {
                    bc.Section.MESSAGES -> badges.messages
                    bc.Section.STREAMS -> badges.streams
                    bc.Section.CLASSWORK -> badges.classwork
                    else -> 0
                }
            )
        }
    }

    override val initialState: RoomsMenuState
        get() = RoomsMenuState(
            "",
            null,
            emptyList(),
            null,
            null,
            null,
            null
        )

    private companion object {
        val MENU_SECTIONS = listOf(
            SectionMenuItems.streamsSection,
            SectionMenuItems.messagesSection,
            SectionMenuItems.behaviorSection,
            SectionMenuItems.formsSection,
            SectionMenuItems.classworkSection,
            SectionMenuItems.materialsSection,
            SectionMenuItems.classInfoSection,
        )
    }
}
