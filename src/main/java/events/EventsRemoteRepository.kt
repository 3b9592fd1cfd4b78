package events

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import app.main.splash.StartupRepository
import eventsapi.EventsApi
import eventsdata.EventsPage
import eventsdata.EventsRepository

/**
 * The events of the tenant that the start loaded, from the school backend. A failed call gives a
 * failure.
 */
class EventsRemoteRepository(
    private val api: EventsApi,
    private val startupRepository: StartupRepository,
) : EventsRepository {

    override suspend fun getEvents(id: Long?, filter: String?, page: Int, size: Int): Outcome<EventsPage> {
        val tenantId = startupRepository.tenantId ?: return FailureOutcome()
        val response = runCatching { api.getEvents(tenantId, id, filter, page, size) }.getOrNull()
        val body = response?.body()
        if (response?.isSuccessful != true || body == null) return FailureOutcome()
        return SuccessOutcome(body)
    }
}
