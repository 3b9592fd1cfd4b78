/*
 * Collects the notes adapter's load states, passing only the newest each time to
 * NotesLoadStateCollector.
 */
package app.classmenu.reset

import com.branelor.pbis.behavior.ui.StudentNotesFragment
import kotlinx.coroutines.flow.collectLatest

class NotesAdapterLoadStateCollector(private val fragment: StudentNotesFragment) {
    suspend fun observe() =
        fragment.adapter.loadStateFlow.collectLatest(NotesLoadStateCollector(fragment)::emit)
}
