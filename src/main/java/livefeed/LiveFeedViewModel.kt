package livefeed

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import app.actions.LambdaSwitchAction
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import locale.CurrentLocaleUseCase
import livefeedmodel.LiveFeedItem
import livefeedui.LiveFeedMapper
import repository.DocumentRepository
import school.CombinedFeedUseCase
import domain.CurrentSectionUseCase
import app.ui.NavigationViewModel

class LiveFeedViewModel(
    private val analytics: Analytics,
    val sourceFactory: LiveFeedDataSourceFactory,
    private val mapper: LiveFeedMapper,
    getCurrentSchoolUseCase: CombinedFeedUseCase,
    getCurrentLocale: CurrentLocaleUseCase,
    getDefaultLocaleUseCase: DocumentRepository,
    private val getCurrentSectionUseCase: CurrentSectionUseCase
) : NavigationViewModel() {

    private val currentSchool = getCurrentSchoolUseCase()
    private val currentSection = getCurrentSectionUseCase()

    private val _section = MutableLiveData<Any>()
    val section: MutableLiveData<Any> = _section

    private val _selectedPost = MutableLiveData<LiveFeedItem?>()
    val selectedPost: MutableLiveData<LiveFeedItem?> = _selectedPost

    private val posts = MutableLiveData<List<LiveFeedItem>>()

    init {
        // The section that the user is on, as it arrives (LiveFeedObserverLambda kind 1 follows it).
        viewModelScope.launch { currentSection.collect { _section.value = it } }
    }

    /** The posts that the list has loaded, which [selectPost] picks from. */
    fun setPosts(items: List<LiveFeedItem>) {
        posts.value = items
    }

    /**
     * Cold flow: each collector re-reads both locales and gets one value, true when their
     * languages differ.
     */
    val localeState = flow {
        val currentSchoolLocaleIds = getCurrentLocale().language
        val defaultLocale = getDefaultLocaleUseCase()
        emit(currentSchoolLocaleIds != defaultLocale.language)
    }

    /**
     * Pages of 20 with a first load of 20 and no placeholders; cachedIn keeps loaded pages in
     * viewModelScope so later collectors reuse them.
     */
    val pagedPosts = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        // Each source comes from LambdaSwitchAction kind 10, which reads sourceFactory.
        pagingSourceFactory = {
            @Suppress("UNCHECKED_CAST")
            (LambdaSwitchAction(10, this)() as PagingSource<Any, LiveFeedItem>)
        }
    ).flow.cachedIn(viewModelScope)

    /**
     * Clears the selection when posts is unset or no post's id equals postId.
     */
    fun selectPost(postId: Long?) {
        _selectedPost.value = posts.value?.firstOrNull { it.id == postId }
    }
}
