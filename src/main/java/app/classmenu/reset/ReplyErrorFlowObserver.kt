/*
 * Collects view model events and shows each newest one through ReplyErrorSnackbarCollector.
 */
package app.classmenu.reset

import com.branelor.pbis.behavior.ui.StudentNotesFragment
import kotlinx.coroutines.flow.collectLatest

class ReplyErrorFlowObserver(private val fragment: StudentNotesFragment) {
    suspend fun observe() =
        fragment.viewModel.events.collectLatest(ReplyErrorSnackbarCollector(fragment)::emit)
}
