/*
 * Builds the participant selector state for a selection and passes it to a callback instead of
 * returning it. Without a class room id, it only copies the holder's current state with the
 * selection's UI source. Otherwise it loads the current ward, takes the ward id from the holder's
 * selection flow, loads that ward's participants, maps each one to a ParticipantItem with a mapped
 * role, and reports them together with the participant limit.
 */
package app.chat.messages

import com.google.android.gms.internal.measurement.L_2
import presentation.ParticipantItem
import app.chat.flow.UserRepository
import results.dataOrNull
import usecases.GetCurrentWardUseCase

class ParticipantClassSelectorLoader(
    private val classRoomRepository: GetCurrentWardUseCase,
    private val stateHolder: ParticipantClassSelectorViewModel,
    private val participantRepository: UserRepository
) {
    suspend fun invoke(
        selection: ParticipantSelection,
        onResult: (ParticipantClassSelectorState) -> Unit
    ) {
        val classRoomId = selection.classRoomId
        if (classRoomId == null) {
            onResult(stateHolder.currentState().copy(uiSource = selection.uiSource))
            return
        }

        val classRoom = classRoomRepository.loadCurrentWard().dataOrNull()
        // The ward id comes from the holder's selection flow, not from the selection argument or
        // the loaded ward. If the ward load yields no data, the ward type is null and is still
        // passed to the participant load.
        val wardId = stateHolder.selectionState.flow.value.data.id
        val wardType = classRoom?.uiSource
        val participants = participantRepository.loadParticipants(
            wardId = wardId,
            uiSource = wardType
        )
        val flags = stateHolder.flags
        // Falls back to no limit when the configured maximum is not usable
        val maxParticipants = flags.chatMaxParticipants.takeIf { L_2.x(it) } ?: Int.MAX_VALUE
        // Every loaded participant is kept, because this step only maps and drops nothing.
        val filteredParticipants = participants.map { participant ->
            ParticipantItem(
                role = stateHolder.mapper.mapRole(participant.role),
                userId = participant.userId,
                name = participant.name,
                description = participant.lastSeen,
                avatarUrl = participant.avatarUrl,
                email = participant.email
            )
        }
        // Current state is read after the loads, so the copy keeps any changes made to it while
        // they ran.
        val currentState = stateHolder.currentState()
        onResult(
            currentState.copy(
                uiSource = selection.uiSource,
                selectedClassRoomId = wardId,
                selectedWardId = wardType,
                maxParticipants = maxParticipants,
                participants = filteredParticipants
            )
        )
    }
}
