package athleticsdomain

import athletics.AthleticsRepository
import kotlinx.coroutines.CoroutineDispatcher
import sections.GetCurrentSectionUseCase

/**
 * Gives the athletics list of the current section.
 */
class GetAthleticsListUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val repository: AthleticsRepository,
)
