package events

import app.di.SourceWrapper
import kotlinx.coroutines.CoroutineDispatcher
import sections.GetCurrentSectionUseCase

/**
 * Gives the events of the current section.
 */
class GetEventsUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val source: SourceWrapper,
)
