package app.behavior.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

/** The behavior activity log, paged 20 entries at a time from the source [pagingSourceFactory] builds. */
class ActivityLogViewModel(
    private val pagingSourceFactory: () -> PagingSource<Int, ActivityLogEntry>,
) : ViewModel() {
    val activityLogs: Flow<PagingData<ActivityLogEntry>> =
        Pager(PagingConfig(pageSize = 20)) { pagingSourceFactory() }.flow.cachedIn(viewModelScope)
}
