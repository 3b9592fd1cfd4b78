package events

import androidx.paging.PagingSource
import eventmapping.EventMapper
import eventsdata.EventsRepository
import eventspaging.EventsPagingSource
import locale.CurrentLocaleUseCase

/**
 * Makes the events list's paging sources, which load the events of calendar [id] (null for the
 * whole section), narrowed by [filter] when set.
 */
class EventsDataSourceFactory(
    val repository: EventsRepository,
    val mapper: EventMapper,
    val locale: CurrentLocaleUseCase,
) {

    var filter: String? = null

    var id: Long? = null

    /** The source made last. */
    var current: PagingSource<*, *>? = null

    fun create(): PagingSource<Int, CalendarEventItem> =
        EventsPagingSource(repository, mapper, locale, filter, id).also { current = it }
}
