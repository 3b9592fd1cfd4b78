package forms

import formsdata.FormsRepository
import inject.LazyValue
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Gives the active forms of the forms page.
 */
class ActiveFormsUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val formsRepository: FormsRepository,
    private val currentLocaleUseCase: LazyValue,
)
