/*
 * Submits each PagingData to the notes adapter and, once the pages update, sets the list, empty
 * message and flag icon from the adapter's snapshot.
 */
package app.classmenu.reset

import androidx.core.view.isVisible
import androidx.paging.PagingData
import com.branelor.pbis.behavior.ui.StudentNotesFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.notes.ui.DetailItem

class NotesListVisibilityCollector(
    private val fragment: StudentNotesFragment
) : FlowCollector<PagingData<DetailItem>> {
    override suspend fun emit(pagingData: PagingData<DetailItem>) {
        // The pages are shown while the view lives; the views follow once the first of them is.
        fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
        // Suspends until the next page update so the snapshot below reflects the submitted data;
        // collectLatest cancels this wait when newer data arrives.
        fragment.adapter.onPagesUpdatedFlow.first()
        with(fragment.binding) {
            rvStudentPbisNotes.isVisible = fragment.adapter.snapshot().isNotEmpty()
            tvNoNotesAdded.isVisible = fragment.adapter.snapshot().isEmpty()
            // Hidden when the snapshot is empty or its first item is a placeholder or unflagged.
            ivNotesIcon.isVisible =
                fragment.adapter.snapshot().firstOrNull()?.flagged == true
        }
    }
}
