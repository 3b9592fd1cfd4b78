package app.classmenu.selection

import app.classes.selection.ClassSelectionViewModel
import app.classes.selection.RoomsRequestInterceptor
import app.classes.selection.Success
import app.classmenu.flow.ChangeRoomClassState
import app.classmenu.flow.SelectClass
import kotlinx.coroutines.flow.MutableStateFlow
import result.ResultError
import wards.Ward

/**
 * Selects the picked class in the classes repository (among its ward's classes, whose ward the
 * rooms calls then carry) once its settings have loaded; once it is loaded, records the class,
 * room and ward (the current ward) and asks the screen to close. A class whose settings or details fail to load
 * leaves the state as it was.
 */
class SelectClassHandler(
    private val classesRepository: ClassSelectionViewModel,
    private val roomsRequestInterceptor: RoomsRequestInterceptor,
    private val currentWard: MutableStateFlow<Ward?>,
    private val currentState: () -> ChangeRoomClassState,
) {
    suspend operator fun invoke(event: SelectClass, emit: (ChangeRoomClassState) -> Unit) {
        if (classesRepository.fetchClassSettings(event.classId) is ResultError) return
        event.wardId?.let {
            classesRepository.getClassesForWard(it)
            roomsRequestInterceptor.wardId = it
        }
        if (classesRepository.selectClassById(event.classId) is Success) {
            val state = currentState()
            currentWard.value = event.wardId?.let { state.mapOfClasses[it] }.orEmpty().filterIsInstance<Ward>().firstOrNull()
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
