package app.dining.viewmodel

import app.dispatch.MenusUseCase
import app.main.splash.CurrentLocaleUseCase
import calendar.CalendarPagingSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the dining list's paging sources are made from (LambdaSwitchAction kind 8, the dining view
 * model's pager factory): the days of dining menu [id] (null for the whole section), loaded
 * through [repository], with dates in the user's language.
 */
class CalendarSourceFactory(val repository: MenusUseCase, val locale: CurrentLocaleUseCase) {

    var id: Long? = null

    /** The source made last. */
    val sourceFlow = MutableStateFlow<CalendarPagingSource?>(null)
}
