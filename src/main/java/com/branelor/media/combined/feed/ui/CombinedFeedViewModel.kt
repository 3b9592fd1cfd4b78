package com.branelor.media.combined.feed.ui

import T8.NewsDetailsNavAction
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingSource
import app.actions.LambdaSwitchAction
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ui.NavigationViewModel
import com.branelor.media.news.ui.model.NewsUI
import common.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import feed.CombinedFeedDataSourceFactory
import feed.CombinedFeedUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import streams.PermissionStore

/**
 * A header shown above the combined feed; while it is visible the notification prompt stays hidden.
 */
data class FeedHeader(val isVisible: Boolean)

/**
 * Backs the combined feed: the paged feed, the list events, and the notification prompt's state.
 */
@HiltViewModel
class CombinedFeedViewModel @Inject constructor(
    getCombinedFeedUseCase: CombinedFeedUseCase,
    val notifications: NotificationGroups,
    val preferences: PermissionStore,
) : NavigationViewModel() {

    /** Makes the feed's paging sources; its id stays null, the default school's feed. */
    val sourceFactory = CombinedFeedDataSourceFactory(getCombinedFeedUseCase)

    /** The feed of the default school (id null), 20 items a page, kept across collectors. */
    val adapterItems: Flow<PagingData<Any>> =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            @Suppress("UNCHECKED_CAST")
            (LambdaSwitchAction(1, this)() as PagingSource<Any, Any>)
        }.flow.cachedIn(viewModelScope)

    private val feedEvents = MutableSharedFlow<Unit>()

    /** One event each time the list should go back to its top. */
    val events: SharedFlow<Unit> = feedEvents.asSharedFlow()

    private val promptDismissed = MutableStateFlow(false)

    /** True once the user has put the notification prompt away. */
    val state: StateFlow<Boolean> = promptDismissed.asStateFlow()

    /** The header above the feed; null while there is none. */
    val dividerItem = MutableStateFlow<DataState<FeedHeader>?>(null)

    fun scrollToTop() {
        viewModelScope.launch { feedEvents.emit(Unit) }
    }

    fun dismissPermissionPrompt() {
        promptDismissed.value = true
    }

    /** Opens the article's details. */
    fun onNewsClicked(news: NewsUI) {
        navigate(NewsDetailsNavAction(news))
    }

    /** Opens the gallery at the article's first image. */
    fun onImagesClicked(news: NewsUI) {
        navigate(T8.GalleryNavAction(news.attachments.toTypedArray(), 0))
    }
}
