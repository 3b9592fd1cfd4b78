/*
 * Narrows each PagingData generation to completed forms and hands it to the fragment's adapter.
 * The filter is applied lazily, item by item, as pages load.
 */
package app.forms.rooms

import androidx.paging.PagingData
import androidx.paging.filter
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.models.FormItemUI

class CompletedFormsCollector(private val fragment: RoomsCompleteFormsFragment) {
    suspend fun collect(pagingData: PagingData<FormItemUI>) {
        val collectionAdapter = fragment.adapter
        val filteredData = pagingData.filter(CompletedFormFilter())
        // The adapter is read from the fragment on every call, so it must exist before the first
        // emission.
        collectionAdapter.submitData(filteredData)
    }
}
