package app.chat.messages

import app.classes.models.ClassDetailsUI
import app.classes.selection.ClassSelectionViewModel
import com.branelor.chat.ui.models.RecipientUI

/**
 * The class [classId] among the loaded classes, else the selected class, as the chat screen uses
 * it. [wardId] is not needed: the loaded classes are already the current ward's. The class id
 * stands for the room id; the building is not known here, so it stays empty.
 */
fun ClassSelectionViewModel.getClassDetails(classId: String?, wardId: String?): ClassDetailsUI {
    val details = classesState.value.firstOrNull { it.id == classId } ?: classDetailState.value.value
    return ClassDetailsUI(
        id = details.id,
        roomId = details.id,
        name = details.name,
        type = details.tag.orEmpty(),
    )
}

/**
 * The recipients a thread opens with: the given participants, already selected. The class
 * selection holds no member list, so nobody else is offered from here.
 */
fun ClassSelectionViewModel.getRecipients(wardId: String?, participantIds: List<String>?): List<RecipientUI> =
    participantIds.orEmpty().map { RecipientUI(it).apply { isSelected = true } }
