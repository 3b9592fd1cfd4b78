package app.classmenu.reset

import app.classmenu.flow.ChangeRoomClassState
import app.classmenu.flow.ResetCloseValues

/**
 * Clears closeScreen once the change-class screen has closed, so it does not close again.
 */
class ResetCloseValuesHandler(private val currentState: () -> ChangeRoomClassState) {
    suspend operator fun invoke(event: ResetCloseValues, emit: (ChangeRoomClassState) -> Unit) {
        emit(currentState().copy(closeScreen = false))
    }
}
