/*
 * Shows the notes list, spinner or an error snackbar from the adapter's refresh load state only;
 * append and prepend states are not read.
 */
package app.classmenu.reset

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.ui.AvatarImageLoader
import com.branelor.pbis.behavior.ui.StudentNotesFragment
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.FlowCollector

class NotesLoadStateCollector(
    private val fragment: StudentNotesFragment
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(uiState: CombinedLoadStates) {
        val loadState = uiState.refresh

        with(fragment.binding) {
            // The spinner replaces the list only when nothing is loaded yet, so a refresh over
            // shown notes keeps them visible.
            if (loadState is LoadState.Loading && fragment.adapter.snapshot().isEmpty()) {
                rvStudentPbisNotes.isVisible = false
                waitListProgress.isVisible = true
            }
            if (loadState is LoadState.NotLoading) {
                rvStudentPbisNotes.isVisible = true
                waitListProgress.isVisible = false
            }
            // On error the list and spinner stay as they were, and only a snackbar appears.
            if (loadState is LoadState.Error) {
                AvatarImageLoader.showSnackbar(
                    root,
                    fragment.getString(R.string.notes_error),
                    true
                )
            }
        }
    }
}
