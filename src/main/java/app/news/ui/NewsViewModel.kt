/*
 * Holds the news screen state: the school and section flows fetched once at construction, the
 * filter list and its selection, the locale, and a paged news flow. The menu collector writes the
 * filter list, and selection by id searches that list, so the filters must be stored before a
 * selection can match.
 */
package app.news.ui

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import app.actions.LambdaSwitchAction
import androidx.paging.cachedIn
import androidx.lifecycle.MutableLiveData
import com.branelor.media.news.ui.model.NewsUI
import data.DataSourceFactory
import domain.CurrentSectionUseCase
import kotlinx.coroutines.flow.flow
import locale.CurrentLocaleUseCase
import news.ChatMapper
import repository.DocumentRepository
import school.CombinedFeedUseCase
import sections.FilterItem
import app.ui.NavigationViewModel

class NewsViewModel(
    private val analytics: Analytics,
    val sourceFactory: DataSourceFactory,
    private val mapper: ChatMapper,
    private val getCurrentSchoolUseCase: CombinedFeedUseCase,
    getCurrentSectionUseCase: CurrentSectionUseCase,
    getCurrentLocale: CurrentLocaleUseCase,
    getDefaultLocaleUseCase: DocumentRepository
    ) : NavigationViewModel() {

    val currentSchool = getCurrentSchoolUseCase()
    val currentSection= getCurrentSectionUseCase()

    private val selectedNewsState = MutableLiveData<FilterItem?>()
    /**
     * Exposes the same MutableLiveData instance, not a read-only view of it.
     */
    val selectedNews = selectedNewsState

    val newsListState = MutableLiveData<List<FilterItem>?>()

    /**
     * Cold flow: each collector calls getCurrentLocale again and falls back to the default only
     * when that call returns null, emitting one value per collection.
     */
    val localeFlow = flow {
        emit(getCurrentLocale() ?: getDefaultLocaleUseCase())
    }

    /** The language that the list was last loaded in; null before the screen has read one. */
    var listLocale: java.util.Locale? = null

    /**
     * With 20-item pages and maxSize 50, a third loaded page makes 60 items, so pages are dropped
     * to stay within the limit. cachedIn keeps loaded pages in viewModelScope, so collecting again
     * after the view is recreated reuses them.
     */
    val newsPagingFlow = Pager(
            PagingConfig(
                pageSize = 20,
                prefetchDistance = 0,
                initialLoadSize = 20,
                maxSize = 50
            )
        ){
            @Suppress("UNCHECKED_CAST")
            (LambdaSwitchAction(17, this)() as PagingSource<Any, NewsUI>)
        }.flow.cachedIn(viewModelScope)


    /** Selects the loaded filter whose id matches [newsId]; clears the selection when none matches. */
    fun selectNewsById(newsId: Long?) {
        // The result is null when the list is unset or no id matches, and a null result clears the
        // selection.
        val item = newsListState.value?.find { newsId == it.id }
        selectedNewsState.value = item
    }

    /** The name under which the news filter menu selects a filter. */
    fun selectNewsId(newsId: Long?) = selectNewsById(newsId)
}
