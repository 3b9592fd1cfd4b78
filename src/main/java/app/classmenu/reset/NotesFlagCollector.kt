/*
 * Collects the view model's pager and hands each newest PagingData to NotesListVisibilityCollector
 * for display.
 */
package app.classmenu.reset

import com.branelor.pbis.behavior.ui.StudentNotesFragment
import kotlinx.coroutines.flow.collectLatest

class NotesFlagCollector(private val fragment: StudentNotesFragment) {
    suspend fun observe() =
        fragment.viewModel.pager.collectLatest(NotesListVisibilityCollector(fragment)::emit)
}
