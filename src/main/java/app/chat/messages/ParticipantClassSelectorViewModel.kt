package app.chat.messages

import androidx.lifecycle.viewModelScope
import app.chat.flow.UserRepository
import app.selection.SelectionSource
import common.DataState
import flags.RoomsFlags
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import mvi.EventViewModel
import presentation.ParticipantItem
import usecases.GetCurrentWardUseCase
import wards.Ward

/**
 * Picks the participants of a new chat thread, class by class: a [ParticipantSelection] loads the
 * people of the chosen class room of the current ward.
 */
class ParticipantClassSelectorViewModel(
    classRoomRepository: GetCurrentWardUseCase,
    participantRepository: UserRepository,
    getCurrentWard: ward.GetCurrentWardUseCase,
    val flags: RoomsFlags,
) : EventViewModel<ParticipantClassSelectorState>() {

    override val initialState = ParticipantClassSelectorState(
        uiSource = null,
        selectedClassRoomId = null,
        selectedWardId = null,
        maxParticipantError = SelectionSource.EMPTY,
        maxParticipants = Int.MAX_VALUE,
        mapOfClasses = emptyMap<String, Any>(),
        participants = emptyList(),
        selectedParticipants = emptyList(),
    )

    /** The current ward, whose class rooms are offered. */
    val selectionState = WardSelectionState()

    val mapper = ParticipantRoleMapper

    init {
        viewModelScope.launch {
            getCurrentWard().filterNotNull().collect { selectionState.flow.value = DataState(it) }
        }
        val loader = ParticipantClassSelectorLoader(classRoomRepository, this, participantRepository)
        on<ParticipantSelection> { selection, emit -> loader.invoke(selection, emit) }
        on<ToggleParticipant> { event, emit -> emit(toggle(currentState, event.participant)) }
        @Suppress("UNCHECKED_CAST")
        on<ClearParticipants>(ThreadSyncCollector(this, null, 0) as suspend (ClearParticipants, (ParticipantClassSelectorState) -> Unit) -> Unit)
        @Suppress("UNCHECKED_CAST")
        on<ResetParticipantError>(ThreadSyncCollector(this, null, 1) as suspend (ResetParticipantError, (ParticipantClassSelectorState) -> Unit) -> Unit)
    }

    /**
     * A picked participant is dropped; another is added while fewer than maxParticipants are
     * picked, else the state tells that the limit is reached.
     */
    private fun toggle(state: ParticipantClassSelectorState, participant: ParticipantItem) = when {
        participant in state.selectedParticipants -> state.copy(selectedParticipants = state.selectedParticipants - participant)
        state.selectedParticipants.size >= state.maxParticipants -> state.copy(maxParticipantError = SelectionSource.MAX_PARTICIPANTS_REACHED)
        else -> state.copy(selectedParticipants = state.selectedParticipants + participant)
    }

    fun currentState(): ParticipantClassSelectorState = currentState
}

/** Asks for the participants of the class room [classRoomId]; [uiSource] tells where from. */
data class ParticipantSelection(val classRoomId: String?, val uiSource: String?)

/** Picks [participant], or drops them when picked. */
data class ToggleParticipant(val participant: ParticipantItem)

/** Drops every picked participant (ThreadSyncCollector's kind 0). */
object ClearParticipants

/** Clears the limit's error once it is shown (ThreadSyncCollector's kind 1). */
object ResetParticipantError

/** The ward the picker works for, published as [flow]; an empty ward until it is known. */
class WardSelectionState {
    val flow = MutableStateFlow(DataState(Ward("", null)))
}

/** Shows a participant's role from the server's name for it, e.g. "PARTICIPANT_TYPE_TEACHER" as "Teacher". */
object ParticipantRoleMapper {
    fun mapRole(role: String): String =
        role.substringAfterLast('_').lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
}

/** The largest number of participants a chat thread may have; not positive when unset. */
val RoomsFlags.chatMaxParticipants: Int
    get() = roomsChatMaxParticipants
