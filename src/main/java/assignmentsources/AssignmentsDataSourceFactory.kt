package assignmentsources

import androidx.paging.PagingSource
import app.actions.LambdaSwitchAction
import app.classes.selection.ClassSelectionViewModel
import app.submit.adapters.ClassworkViewModel
import assignments.AssignmentItem
import classworkmapping.ClassworkMapper
import classworkusecases.GetClassworkUseCase
import streams.ClassworkFilter
import submissions.SubmissionPagingSource

/**
 * Builds the classwork list's paging sources for the current [filter], through LambdaSwitchAction
 * kind 6 with the [viewModel] whose list they fill. The latest source is kept in [pagingSource],
 * so that a new filter can invalidate it.
 */
class AssignmentsDataSourceFactory(
    val mapper: ClassworkMapper,
    val getClassworkUseCase: GetClassworkUseCase,
    val classesRepository: ClassSelectionViewModel,
) {
    var filter: ClassworkFilter = ClassworkFilter.FILTER_CREATED

    var pagingSource: PagingSource<String, Any>? = null

    /** The view model that the sources are made for; it sets itself here as it is made. */
    var viewModel: ClassworkViewModel? = null

    @Suppress("UNCHECKED_CAST")
    fun create(): PagingSource<String, Any> = LambdaSwitchAction(6, viewModel)() as PagingSource<String, Any>

    /**
     * The assignment [id] of the selected class, as the list's source maps it (the first page of
     * all assignments); null when it isn't there or the page fails.
     */
    suspend fun load(id: String): AssignmentItem? {
        val page = SubmissionPagingSource(getClassworkUseCase, mapper, ClassworkFilter.FILTER_CREATED.name, classesRepository)
            .load(PagingSource.LoadParams.Refresh(null, 100, false)) as? PagingSource.LoadResult.Page<*, *>
        return page?.data?.filterIsInstance<AssignmentItem>()?.firstOrNull { it.assignmentId == id }
    }
}
