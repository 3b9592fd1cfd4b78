package app.classmenu.selection

import app.classes.selection.ClassSelectionViewModel
import app.classes.selection.Success
import app.classmenu.flow.ChangeRoomClassState
import app.classmenu.flow.SelectClass

/**
 * Selects the picked class in the classes repository; once it is loaded, records the class, room
 * and ward and asks the screen to close. A class that fails to load leaves the state as it was.
 */
class SelectClassHandler(
    private val classesRepository: ClassSelectionViewModel,
    private val currentState: () -> ChangeRoomClassState,
) {
    suspend operator fun invoke(event: SelectClass, emit: (ChangeRoomClassState) -> Unit) {
        if (classesRepository.selectClassById(event.classId) is Success) {
            val state = currentState()
            emit(
                state.copy(
                    currentSelectedWardId = event.wardId ?: state.currentSelectedWardId,
                    selectedClassId = event.classId,
                    selectedRoomId = event.targetRoomId,
                    closeScreen = true
                )
            )
        }
    }
}
