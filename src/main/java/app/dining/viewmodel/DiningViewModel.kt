package app.dining.viewmodel

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.actions.LambdaSwitchAction
import calendar.CalendarPagingSource
import app.ui.NavigationViewModel
import data.LocaleSetter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import locale.CurrentLocaleUseCase
import mapper.AssignmentHost
import repository.DocumentRepository
import school.CombinedFeedUseCase
import sections.FilterItem
import toolbar.Subtitle
import domain.CurrentSectionUseCase

class DiningViewModel(private val analytics: Analytics, val calendarSourceFactory: CalendarSourceFactory, private val mapper: AssignmentHost, getCurrentSchoolUseCase: CombinedFeedUseCase, getCurrentSectionUseCase: CurrentSectionUseCase, private val getDisclaimerUseCase: LocaleSetter, getCurrentLocale: CurrentLocaleUseCase, getDefaultLocaleUseCase: DocumentRepository) : NavigationViewModel() {
    internal val currentSchool = getCurrentSchoolUseCase()

    internal val currentSection = getCurrentSectionUseCase()

    private val schoolId = MutableStateFlow<String?>(null)

    internal val schoolIdFlow = schoolId.asStateFlow()

    internal val sectionId = MutableStateFlow<String?>(null)

    internal val sectionIdFlow = sectionId.asStateFlow()

    internal val filterList = MutableStateFlow<List<Any>>(emptyList())

    /**
     * Eagerly starts mapping as soon as the view model exists, so filters always holds a value
     * before any collector attaches, starting from an empty array.
     */
    internal val filters = filterList.map { mapper.map(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyArray<FilterItem>())

    /**
     * Pages hold 20 items and nothing is prefetched. At most 50 items are kept, so loading a third
     * page (60 items) drops an earlier page. cachedIn keeps loaded pages across collector
     * restarts.
     */
    internal val pagingData = Pager(PagingConfig(pageSize = 20, prefetchDistance = 0, initialLoadSize = 20, maxSize = 50)) {
        // Each source comes from LambdaSwitchAction kind 8, which reads calendarSourceFactory.
        LambdaSwitchAction(8, this)() as CalendarPagingSource
    }.flow.cachedIn(viewModelScope)

    /**
     * Emits once per collector: true when the current locale differs from the default one, which
     * the screen shows as translated.
     */
    internal val localeFlow = flow {
        emit(getCurrentLocale.invoke().language != getDefaultLocaleUseCase.invoke().language)
    }

    /** What a language change needs besides the setter: the user and the user's record; the app graph sets them. */
    var authUser: data.AuthUserSource? = null
    var userRecord: data.UserLocaleRepository? = null

    private val localeMutex = kotlinx.coroutines.sync.Mutex()

    private val appLocale = getCurrentLocale

    /** The language that the menus were last loaded in; null before the screen has read one. */
    internal var menusLocale: java.util.Locale? = null

    /**
     * Follows the app's language: once it differs from the one that the menus were loaded in, the
     * user's record takes it (DiningLocaleResolver, whose setter is [getDisclaimerUseCase]); true
     * when the menus are then to load again.
     */
    internal suspend fun followLocale(): Boolean {
        val locale = appLocale()
        val loadedIn = menusLocale
        menusLocale = locale
        if (loadedIn == null || loadedIn == locale) return false
        val dependencies = data.DiningDataSourceFactory(authUser ?: return true, userRecord ?: return true, getDisclaimerUseCase)
        return app.dining.locale.DiningLocaleResolver(localeMutex, dependencies, locale).resolve(viewModelScope) is N7.SuccessOutcome
    }

    private val subtitle =
        flow {
            currentSchool.collect { school ->
                emit(Subtitle(school.name, school.address))
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Subtitle("", ""))
}
