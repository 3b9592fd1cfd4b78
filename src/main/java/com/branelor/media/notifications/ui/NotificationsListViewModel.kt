package com.branelor.media.notifications.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.dispatch.DiskSource
import app.main.splash.CurrentLocaleUseCase
import app.notification.NotificationUI
import app.paging.FeedPagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Backs the notifications list: the user's notifications, 20 a page, dated in the app's language.
 */
@HiltViewModel
class NotificationsListViewModel @Inject constructor(
    getNotificationsUseCase: DiskSource,
    getCurrentLocaleUseCase: CurrentLocaleUseCase,
) : ViewModel() {

    val pagingData: Flow<PagingData<NotificationUI>> =
        // The first page is as long as the others: the source numbers its pages by the load's size.
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20, enablePlaceholders = false)) {
            FeedPagingSource(getNotificationsUseCase, getCurrentLocaleUseCase)
        }.flow
            .map { page -> page.map { it as NotificationUI } }
            .cachedIn(viewModelScope)
}
