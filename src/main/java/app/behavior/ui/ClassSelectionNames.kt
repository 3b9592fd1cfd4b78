package app.behavior.ui

import app.classes.selection.ClassDetails
import app.classes.selection.ClassSelectionViewModel
import app.classes.selection.DataState
import kotlinx.coroutines.flow.StateFlow

/** The open class, under the name the behavior and streams tabs read. */
val ClassSelectionViewModel.selectedClass: StateFlow<DataState<ClassDetails>> get() = classDetailState

val <T> DataState<T>.data: T get() = value

/** A class is a room: its id names both. */
val ClassDetails.roomId: String get() = id

val ClassDetails.classId: String get() = id
