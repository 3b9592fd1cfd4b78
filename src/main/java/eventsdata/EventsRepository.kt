package eventsdata

import N7.Outcome

/**
 * Gives pages of the section's events.
 */
interface EventsRepository {
    /**
     * Loads page [page] (1-based) of [size] events of calendar [id] (null for the whole section);
     * a non-null [filter] narrows the events to it.
     */
    suspend fun getEvents(id: Long?, filter: String?, page: Int, size: Int): Outcome<EventsPage>
}
