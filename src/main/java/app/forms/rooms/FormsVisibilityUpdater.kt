/*
 * Switches between the pending-forms list and the empty-search message, based on the adapter's
 * load states and item count. PendingFormsStateCollector calls it on every load-state emission.
 */
package app.forms.rooms

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.google.android.gms.internal.measurement.L_2
import databinding.PendingFormsBinding
import numbers.isNullOrZero

class FormsVisibilityUpdater(
    private val binding: PendingFormsBinding,
    private val fragment: RoomsPendingFormsFragment
) {
    /**
     * Both views require refresh to be NotLoading, so while a refresh is loading or has failed,
     * the list and the message are both GONE.
     */
    suspend fun update(loadStates: CombinedLoadStates) {
        val rvPendingForms = binding.rvPendingForms
        // The list is shown only when L_2.x accepts the adapter's current item count.
        val shouldShowRecyclerView = loadStates.refresh is LoadState.NotLoading &&
            L_2.x(fragment.adapter.itemCount)
        rvPendingForms.setVisibility(if (shouldShowRecyclerView) View.VISIBLE else View.GONE)
        val tvFormsEmptySearch = binding.tvFormsEmptySearch
        // With refresh NotLoading and zero items, the empty-search message is shown.
        val shouldShowEmptySearch = loadStates.refresh is LoadState.NotLoading &&
            isNullOrZero(fragment.adapter.itemCount)
        tvFormsEmptySearch.setVisibility(if (shouldShowEmptySearch) View.VISIBLE else View.GONE)
    }
}
