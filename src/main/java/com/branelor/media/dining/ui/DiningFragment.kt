package com.branelor.media.dining.ui

import androidx.fragment.app.viewModels
import androidx.paging.PagingDataAdapter
import app.dining.viewmodel.DiningViewModel
import calendar.CalendarDayItem

/**
 * The dining section; Hilt_DiningFragment gives it its Hilt wiring. The collectors of
 * app.dining.viewmodel read its view model and the adapter of its list of menu days.
 */
class DiningFragment : Hilt_DiningFragment() {

    val viewModel: DiningViewModel by viewModels()

    /** The adapter of the menu days, set when the list is built. */
    lateinit var diningAdapter: PagingDataAdapter<CalendarDayItem, *>
}
