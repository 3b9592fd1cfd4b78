/*
 * Pages the repository's events for Paging 3 by 1-based page number, for a calendar and filter
 * fixed at construction. Each load maps its events to list rows in the locale read at that moment.
 */
package eventspaging

import N7.SuccessOutcome
import androidx.paging.PagingSource
import androidx.paging.PagingState
import eventmapping.EventMapper
import events.CalendarEventItem
import eventsdata.EventsPage
import eventsdata.EventsRepository
import locale.CurrentLocaleUseCase
import utils.ChatUtils

/**
 * Loads the events of calendar [id] (null for the whole section), narrowed by [filter] when set,
 * in 1-based pages.
 */
class EventsPagingSource(
    private val repository: EventsRepository,
    private val mapper: EventMapper,
    private val locale: CurrentLocaleUseCase,
    private val filter: String?,
    private val id: Long?,
) : PagingSource<Int, CalendarEventItem>() {

    override fun getRefreshKey(state: PagingState<Int, CalendarEventItem>): Int? =
        state.anchorPosition?.let { position ->
            val anchorPage = state.closestPageToPosition(position)
            // Either neighbour key gives the anchor page's own number: prevKey 2 plus 1, or
            // nextKey 4 minus 1, both give 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CalendarEventItem> {
        // A null key means the first load, so it starts at page 1.
        val page = params.key ?: 1
        val outcome = repository.getEvents(id, filter, page, params.loadSize)
        if (!ChatUtils.isSuccess(outcome)) {
            return LoadResult.Error(Exception())
        }
        val events = (outcome as SuccessOutcome<*>).data as EventsPage
        val currentLocale = locale()
        // Page 5 of 5 gets no next key, and page 1 gets no previous key.
        return LoadResult.Page(
            data = events.events.map { mapper.toItem(it, currentLocale) },
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page >= events.pageCount) null else page + 1,
        )
    }
}
