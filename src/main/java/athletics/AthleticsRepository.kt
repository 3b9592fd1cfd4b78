package athletics

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import athleticsapi.AthleticsApi
import athleticsdomain.AthleticsItem
import athleticsmappers.AthleticsMapper
import shared.SourcePair

/**
 * The athletics repository over the athletics API and its mapper. A failed call gives a failure.
 */
class AthleticsRepository(private val source: SourcePair) {

    suspend fun getAthletics(sectionId: Long): Outcome<List<AthleticsItem>> {
        val response = runCatching { (source.first as AthleticsApi).getAthletics(sectionId) }.getOrNull()
        val body = response?.body()
        if (response?.isSuccessful != true || body == null) return FailureOutcome()
        return SuccessOutcome(body.map((source.second as AthleticsMapper)::map))
    }
}
