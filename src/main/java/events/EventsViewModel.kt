package events

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.actions.LambdaSwitchAction
import app.ui.NavigationViewModel

/**
 * Backs the events list: its events, paged 20 at a time from the sources that LambdaSwitchAction
 * kind 13 makes from what [sourceFactory] holds.
 */
class EventsViewModel(val sourceFactory: EventsDataSourceFactory) : NavigationViewModel() {

    val pagedEvents = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        pagingSourceFactory = {
            @Suppress("UNCHECKED_CAST")
            (LambdaSwitchAction(13, this)() as PagingSource<Int, CalendarEventItem>)
        }
    ).flow.cachedIn(viewModelScope)
}
