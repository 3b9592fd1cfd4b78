/*
 * Narrows each PagingData generation with PendingFormFilter and submits the result to the pending
 * fragment's adapter. The filter is applied lazily as pages load.
 */
package app.forms.rooms

import androidx.paging.PagingData
import androidx.paging.filter
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.forms.ui.models.FormItemUI

class PendingFormsCollector(private val fragment: RoomsPendingFormsFragment) {
    suspend fun collect(pagingData: PagingData<FormItemUI>) {
        val collectionAdapter = fragment.adapter
        val filteredData = pagingData.filter(PendingFormFilter())
        // The adapter is read from the fragment on every call, so it must exist before the first
        // emission.
        collectionAdapter.submitData(filteredData)
    }
}
