/*
 * Item body for a lazy list of participant groups. It derives dirty flags from the changed bits,
 * reads the group at the index and filters its participants by the search text. It then works out
 * whether the group is selected and passes all of this, with a remembered click handler, to
 * com.bumptech.glide.c_2.a.
 */
package app.chat.messages

import W.*
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import groups.ParticipantGroup
import wards.Ward

class ThreadListItemContent(
    val items: ArrayList<ParticipantGroup>,
    val filter: ParticipantClassSelectorState,
    val selection: Ward,
    val onItemClick: (Any?, Any?, Any?) -> Any?,
    val searchQuery: MutableState<*>
) : (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val scope = itemScope as LazyItemScope
        val itemIndex = (index as Number).toInt()
        val currentComposer = composer as W.p_2
        val changedFlags = (changed as Number).toInt()
        // Bits under mask 6 belong to the scope and bits under 0x30 to the index; each is filled
        // from f or d only when the caller left it at zero.
        var dirty = if ((changedFlags and 6) == 0) {
            (if (currentComposer.f(scope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (currentComposer.d(itemIndex)) 32 else 16)
        }
        // Example: changed 128 with f and d both false gives dirty 2 or 16 or 128, which is 146,
        // so y is consulted; changed 0 with f true gives 20, and the body runs.
        if ((dirty and 0x93) == 146 && currentComposer.y()) {
            currentComposer.O()
        } else {
            val group = items[itemIndex]
            currentComposer.T(2142452652)
            // With a search text, only participants whose name contains it are listed
            val list = if ((searchQuery.value as TextFieldValue).text.length > 0) {
                group.participants.filter {
                    Bl.q_2.L(it.name, (searchQuery.value as TextFieldValue).text, true)
                }
            } else {
                group.participants
            }
            currentComposer.T(-762161209)
            // The emptiness test uses the unfiltered participants, so a group whose members all
            // miss the search still renders, with an empty list.
            if (group.participants.isEmpty()) {
                currentComposer.q(false)
                currentComposer.q(false)
            } else {
                val state = filter
                val sameClassRoom = state.selectedClassRoomId == group.id
                val wardId = state.selectedWardId
                val ward = selection
                // With no classroom and no ward selected, every group counts as selected.
                val selected = sameClassRoom && wardId == ward.id ||
                    state.selectedClassRoomId == null && wardId == null
                currentComposer.T(-762129149)
                val handler = onItemClick
                val changedAny = currentComposer.f(handler) or currentComposer.h(group) or currentComposer.h(ward)
                var remembered = currentComposer.J()
                // GroupClickLambda is rebuilt and stored with d0 when f or h reports a change for
                // handler, group or ward, or when J returns W.l.a; otherwise the stored instance
                // is reused.
                if (changedAny || remembered === W.l.a) {
                    remembered = GroupClickLambda(handler, group, ward)
                    currentComposer.d0(remembered)
                }
                val onClick = remembered as (Any?) -> Any?
                currentComposer.q(false)
                com.bumptech.glide.c_2.a(group.title, list, state.selectedParticipants, null, selected, group.subtitle, onClick, currentComposer, 0, 8)
                currentComposer.q(false)
                currentComposer.q(false)
            }
        }
        return Unit
    }
}
