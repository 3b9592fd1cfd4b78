package C9

import app.classes.selection.ClassDetails
import app.classmenu.flow.ChangeRoomClassState
import app.classmenu.flow.LoadCallbackAction
import app.classmenu.flow.RoomItem
import app.util.InfoSectionComposable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.currentComposer
import wards.Ward

/**
 * Lazy list bodies by the name their callers use. The app makes only [kind] 17, the change-class
 * list: [first] is the ChangeRoomClassState and [second] the screen's action. Each ward's classes
 * (ward id "" for a user without wards), under the ward's name, become rows that show the class
 * name and teacher, mark the selected class, show a badge when the class room has unread items,
 * and send SelectClass for the class and ward when tapped.
 */
class g_2(val kind: Int, val first: Any?, val second: Any?) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val state = first as ChangeRoomClassState
        @Suppress("UNCHECKED_CAST")
        val onAction = second as (Any?) -> Unit
        for ((wardId, classes) in state.mapOfClasses) {
            val ward = if (wardId.isEmpty()) null else Ward(wardId, null)
            // A guardian's ward heads its classes.
            classes.filterIsInstance<Ward>().forEach { shown -> scope.item { androidx.compose.material.Text(shown.name.orEmpty()) } }
            scope.items(classes.filterIsInstance<ClassDetails>()) { details ->
                // A class is entered through its own room, so the room id is the class id.
                val room = RoomItem(details.id, details.id)
                val select = LoadCallbackAction(onAction, room, ward)
                val hasBadge = state.badges.any { it.roomId == room.roomId && it.count > 0 }
                InfoSectionComposable(
                    details.name,
                    details.teacher.orEmpty(),
                    null,
                    hasBadge,
                    details.id == state.selectedClassId,
                    { select.invoke() },
                    currentComposer,
                    0,
                    0,
                )
            }
        }
    }
}
