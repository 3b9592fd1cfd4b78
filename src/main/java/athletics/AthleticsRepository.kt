package athletics

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import app.main.splash.bodyOutcome
import athleticsapi.AthleticsApi
import athleticsdomain.AthleticsItem
import athleticsmappers.AthleticsMapper
import shared.SourcePair

/**
 * The athletics repository over the athletics API and its mapper. A failed call gives a failure.
 */
class AthleticsRepository(private val source: SourcePair) {

    suspend fun getAthletics(sectionId: Long): Outcome<List<AthleticsItem>> {
        val outcome = bodyOutcome { (source.first as AthleticsApi).getAthletics(sectionId) }
        if (outcome !is SuccessOutcome) return FailureOutcome()
        return SuccessOutcome(outcome.data.map((source.second as AthleticsMapper)::map))
    }
}
