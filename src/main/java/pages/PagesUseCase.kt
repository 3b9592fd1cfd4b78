package pages

import formsremote.DataWrapper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Gives pages.
 */
class PagesUseCase(private val dispatcher: CoroutineDispatcher, private val source: DataWrapper)
