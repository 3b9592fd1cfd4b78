package app.notes.data

import androidx.paging.PagingSource
import app.classes.selection.ClassSelectionViewModel
import app.notes.ui.DetailItem
import app.paging.FeedPagingSource
import app.students.FetchStudentNotesUseCase

/**
 * Makes the paging source of the behavior notes of the selected class; each refresh of the list
 * needs a new one.
 */
class PbisNotesDataSourceFactory(
    private val fetchStudentNotesUseCase: FetchStudentNotesUseCase,
    private val classesRepository: ClassSelectionViewModel,
) {
    @Suppress("UNCHECKED_CAST")
    fun create(): PagingSource<Any, DetailItem> =
        FeedPagingSource(fetchStudentNotesUseCase, classesRepository.classDetailState.value.value.id) as PagingSource<Any, DetailItem>
}
