package livefeed

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import datasource.ChatThreadDataSourceFactory
import kotlinx.coroutines.flow.flow
import locale.CurrentLocaleUseCase
import mapper.PostMapper
import post.Post
import repository.DocumentRepository
import school.CombinedFeedUseCase
import section.CurrentSectionUseCase
import app.ui.NavigationViewModel

class LiveFeedViewModel(
    private val analytics: Analytics,
    private val liveFeedDataSourceFactory: ChatThreadDataSourceFactory,
    private val mapper: PostMapper,
    getCurrentSchoolUseCase: CombinedFeedUseCase,
    getCurrentLocale: CurrentLocaleUseCase,
    getDefaultLocaleUseCase: DocumentRepository,
    private val getCurrentSectionUseCase: CurrentSectionUseCase
) : NavigationViewModel() {

    private val currentSchool = getCurrentSchoolUseCase.execute()
    private val currentSection = getCurrentSectionUseCase.execute()

    private val _section = MutableLiveData<Any>()
    val section: MutableLiveData<Any> = _section

    private val _selectedPost = MutableLiveData<Post?>()
    val selectedPost: MutableLiveData<Post?> = _selectedPost

    private val posts = MutableLiveData<List<Post>>()

    /**
     * Cold flow: each collector re-reads both locales and gets one value, true when the ids
     * differ.
     */
    val localeState = flow {
        val currentSchoolLocaleIds = getCurrentLocale().id
        val defaultLocale = getDefaultLocaleUseCase.execute()
        emit(currentSchoolLocaleIds != defaultLocale.id)
    }

    /**
     * Pages of 20 with a first load of 20 and no placeholders; cachedIn keeps loaded pages in
     * viewModelScope so later collectors reuse them.
     */
    val pagedPosts = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        pagingSourceFactory = { liveFeedDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)

    /**
     * Clears the selection when posts is unset or no post's id equals postId.
     */
    fun selectPost(postId: Long?) {
        _selectedPost.value = posts.value?.firstOrNull { it.id == postId }
    }
}
