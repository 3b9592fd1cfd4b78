package events

import androidx.paging.PagingSource
import eventmapping.EventMapper
import eventsdata.EventsRepository
import locale.CurrentLocaleUseCase

/**
 * What the events list's paging sources are made from (LambdaSwitchAction kind 13): the events of
 * calendar [id] (null for the whole section), narrowed by [filter] when set.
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
}
