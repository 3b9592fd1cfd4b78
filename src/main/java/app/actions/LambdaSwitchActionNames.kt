package app.actions

import androidx.paging.PagingSource
import app.classes.selection.ClassDetails
import app.classes.selection.ClassSelectionViewModel
import app.classes.selection.DataState
import app.submit.adapters.ClassworkViewModel
import app.submit.adapters.update
import assignmentsources.AssignmentsDataSourceFactory
import badges.BadgesNotifier
import classworkusecases.GetClassworkUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import streams.ClassworkFilter

// The names LambdaSwitchAction's classwork branch (kind 6) reads, mapped onto the classwork
// list's own members.

/** The selected class's state. */
val ClassSelectionViewModel.selectedClass: StateFlow<DataState<ClassDetails>> get() = classDetailState

/** The current value of the state. */
val <T> DataState<T>.content: T get() = value

/** Refreshes the rooms badges in [scope] as the [section] screen of class [classId] opens. */
fun BadgesNotifier.subscribe(classId: String, section: String, scope: CoroutineScope) =
    update(classId, section, scope)

/** The factory of the classwork list's paging sources. */
val ClassworkViewModel.sourceFactory: AssignmentsDataSourceFactory get() = pagingSourceFactory

/** The filter the sources load. */
val AssignmentsDataSourceFactory.type: ClassworkFilter get() = filter

/** The use case the sources load through. */
val AssignmentsDataSourceFactory.api: GetClassworkUseCase get() = getClassworkUseCase

/** The class selection the sources read the selected class from. */
val AssignmentsDataSourceFactory.formatter: ClassSelectionViewModel get() = classesRepository

/** The source made last. */
var AssignmentsDataSourceFactory.current: PagingSource<String, Any>?
    get() = pagingSource
    set(value) {
        pagingSource = value
    }
