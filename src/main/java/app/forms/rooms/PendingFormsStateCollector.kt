/*
 * Watches the pending adapter's CombinedLoadStates and reapplies the list and empty-message
 * visibility on each change through FormsVisibilityUpdater.
 */
package app.forms.rooms

import com.branelor.forms.ui.RoomsPendingFormsFragment
import databinding.PendingFormsBinding
import kotlinx.coroutines.flow.collectLatest

class PendingFormsStateCollector(
    private val binding: PendingFormsBinding,
    private val fragment: RoomsPendingFormsFragment
) {
    suspend fun collect() {
        // collectLatest drops an unfinished update when a newer load state arrives, so only the
        // latest state decides visibility.
        fragment.adapter.loadStateFlow.collectLatest { loadStates ->
            FormsVisibilityUpdater(binding, fragment).update(loadStates)
        }
    }
}
