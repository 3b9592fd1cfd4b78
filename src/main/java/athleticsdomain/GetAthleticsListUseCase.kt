package athleticsdomain

import N7.FailureOutcome
import N7.Outcome
import athletics.AthleticsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import sections.GetCurrentSectionUseCase

/**
 * Gives the athletics list of the current section.
 */
class GetAthleticsListUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val repository: AthleticsRepository,
) {
    suspend operator fun invoke(): Outcome<List<AthleticsItem>> = withContext(dispatcher) {
        val sectionId = getCurrentSectionUseCase.getCurrentSection().sectionId
        if (sectionId == null) FailureOutcome() else repository.getAthletics(sectionId)
    }
}

/** One row of the athletics list: its title and its details (day and place). */
data class AthleticsItem(val id: String, val title: String, val details: String)
