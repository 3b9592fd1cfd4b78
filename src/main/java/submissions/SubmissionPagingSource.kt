package submissions

import app.classes.selection.ClassSelectionViewModel
import app.forms.paging.MultiTypePagingSource
import classworkmapping.ClassworkMapper
import classworkusecases.GetClassworkUseCase

/**
 * The classwork list's paging source under the name LambdaSwitchAction calls it by: the
 * assignments that pass [filter] (a ClassworkFilter name), loaded through [getClassworkUseCase]
 * and mapped by [mapper], for the selected class read from [classesRepository] on each load.
 */
fun SubmissionPagingSource(
    getClassworkUseCase: GetClassworkUseCase,
    mapper: ClassworkMapper,
    filter: String?,
    classesRepository: ClassSelectionViewModel,
): MultiTypePagingSource = MultiTypePagingSource(mapper, getClassworkUseCase, filter, classesRepository)
