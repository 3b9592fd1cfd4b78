package forms

import formsdata.FormsRepository
import inject.LazyValue
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Gives the state of the forms.
 */
class FormsStateUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val formsRepository: FormsRepository,
    private val currentLocaleUseCase: LazyValue,
)
