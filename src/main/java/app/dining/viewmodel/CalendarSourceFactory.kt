package app.dining.viewmodel

import app.dispatch.MenusUseCase
import app.main.splash.CurrentLocaleUseCase
import calendar.CalendarPagingSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Makes the dining list's paging sources, which load the days of dining menu [id] (null for the
 * whole section) with dates in the user's language.
 */
class CalendarSourceFactory(val repository: MenusUseCase, val locale: CurrentLocaleUseCase) {

    var id: Long? = null

    /** The source made last. */
    val sourceFlow = MutableStateFlow<CalendarPagingSource?>(null)

    fun create(): CalendarPagingSource =
        CalendarPagingSource(repository, locale, id).also { sourceFlow.value = it }
}
