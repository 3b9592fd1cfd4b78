package app.documents.nav

import app.classes.selection.ClassDetails
import app.classes.selection.ClassSelectionViewModel
import app.classes.selection.DataState
import kotlinx.coroutines.flow.StateFlow

/** The open classroom: the class whose details are loaded. */
val ClassSelectionViewModel.currentClassroom: StateFlow<DataState<ClassDetails>> get() = classDetailState

val <T> DataState<T>.data: T get() = value
