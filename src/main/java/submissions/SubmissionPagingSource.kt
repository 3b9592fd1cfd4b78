package submissions

import app.classes.selection.ClassSelectionViewModel
import app.forms.paging.MultiTypePagingSource
import classworkmapping.ClassworkMapper
import classworkusecases.GetClassworkUseCase

/**
 * The classwork list's paging source under the name LambdaSwitchAction calls it by: the
 * assignments loaded through [getClassworkUseCase] for [classId], mapped by [mapper], with the
 * selected class read from [classesRepository] on each load.
 */
fun SubmissionPagingSource(
    getClassworkUseCase: GetClassworkUseCase,
    mapper: ClassworkMapper,
    classId: String?,
    classesRepository: ClassSelectionViewModel,
): MultiTypePagingSource = MultiTypePagingSource(mapper, getClassworkUseCase, classId, classesRepository)
