/*
 * Immutable state of the participant selector; the loader produces new values by copying the
 * current one, changing only the source, the selected ids, the limit and the participants.
 */
package app.chat.messages

import errors.ParticipantError
import presentation.ParticipantItem

data class ParticipantClassSelectorState(
    val uiSource: String?,
    val selectedClassRoomId: String?,
    val selectedWardId: String?,
    val maxParticipantError: ParticipantError,
    val maxParticipants: Int,
    val mapOfClasses: Map<*, *>,
    val participants: List<ParticipantItem>,
    val selectedParticipants: List<ParticipantItem>
)
