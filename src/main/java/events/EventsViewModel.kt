package events

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui.NavigationViewModel

/**
 * Backs the events list: its events, paged 20 at a time from the sources [sourceFactory] makes.
 */
class EventsViewModel(val sourceFactory: EventsDataSourceFactory) : NavigationViewModel() {

    val pagedEvents = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        pagingSourceFactory = { sourceFactory.create() }
    ).flow.cachedIn(viewModelScope)
}
