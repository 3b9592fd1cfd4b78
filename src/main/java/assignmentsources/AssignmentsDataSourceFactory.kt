package assignmentsources

import androidx.paging.PagingSource
import app.classes.selection.ClassSelectionViewModel
import app.forms.paging.MultiTypePagingSource
import classworkmapping.ClassworkMapper
import classworkusecases.GetClassworkUseCase
import streams.ClassworkFilter

/**
 * Builds the classwork list's paging sources for the current [filter]. The latest source is kept
 * in [pagingSource], so that a new filter can invalidate it.
 */
class AssignmentsDataSourceFactory(
    val mapper: ClassworkMapper,
    val getClassworkUseCase: GetClassworkUseCase,
    val classesRepository: ClassSelectionViewModel,
) {
    var filter: ClassworkFilter = ClassworkFilter.FILTER_CREATED

    var pagingSource: PagingSource<String, Any>? = null

    fun create(): PagingSource<String, Any> =
        MultiTypePagingSource(mapper, getClassworkUseCase, filter.name, classesRepository).also { pagingSource = it }
}
