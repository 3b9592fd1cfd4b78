/*
 * Passes each PagingData emission to the fragment's dining adapter, so it can act as the collector
 * for a paging flow.
 */
package app.dining.viewmodel

import androidx.paging.PagingData
import calendar.CalendarDayItem
import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.flow.FlowCollector

internal class DiningAdapterSubmitter(private val fragment: DiningFragment): FlowCollector<PagingData<CalendarDayItem>> {
    override suspend fun emit(value: PagingData<CalendarDayItem>) {
        fragment.diningAdapter.submitData(value)
    }
}
