/*
 * Declares class selection: the selected class, the class list and the read-only tab are state
 * flows. Selecting a class and loading its settings suspend, while ward lookup and reset don't.
 */
package app.classes.selection

import bc.Section
import kotlinx.coroutines.flow.StateFlow
import result.Outcome

interface ClassSelectionActions {

    val classDetailState: StateFlow<DataState<ClassDetails>>

    val classesState: StateFlow<List<ClassDetails>>

    val readOnlyTabState: StateFlow<RoomsSection?>

    fun reset()

    suspend fun selectClassById(id: String): ResultState

    fun selectTab(tab: Section?)

    fun getClassesForWard(wardId: String): List<ClassDetails>

    suspend fun fetchClassSettings(id: String): Outcome<Any>
}
