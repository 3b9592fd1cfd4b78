package app.chat.messages

import groups.ParticipantGroup
import wards.Ward

/**
 * The click of a participant group's row: hands the [group], the [ward] and what was clicked to
 * [handler].
 */
class GroupClickLambda(
    private val handler: (Any?, Any?, Any?) -> Any?,
    private val group: ParticipantGroup,
    private val ward: Ward,
) : (Any?) -> Any? {

    override fun invoke(clicked: Any?): Any? = handler(group, ward, clicked)
}
