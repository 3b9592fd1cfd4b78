package app.dining.viewmodel

import androidx.paging.PagingData
import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.flow.FlowCollector

internal class DiningAdapterSubmitter(private val fragment: DiningFragment): FlowCollector<PagingData<UnifiedEvent>> {
    override suspend fun emit(value: PagingData<UnifiedEvent>) {
        // submitData suspends for as long as this PagingData generation stays current.
        fragment.diningAdapter.submitData(value)
    }
}
