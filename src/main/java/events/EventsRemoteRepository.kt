package events

import N7.Outcome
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

    override suspend fun getEvents(id: Long?, filter: String?, page: Int, size: Int): Outcome<EventsPage> =
        startupRepository.tenantCall { api.getEvents(it, id, filter, page, size) }
}
