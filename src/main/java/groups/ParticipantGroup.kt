package groups

import presentation.ParticipantItem

/**
 * A class room's people in the participant picker: a row titled [title] over [subtitle], listing
 * [participants]. [id] is the class room's id.
 */
data class ParticipantGroup(
    val id: String,
    val title: String,
    val subtitle: String,
    val participants: List<ParticipantItem>,
)
