package app.messages

import app.databinding.MessagesListBinding
import app.util.IntExtensions
import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import com.google.android.gms.internal.measurement.L_2
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.LoadState.Loading as T_2
import androidx.paging.LoadState.NotLoading as U_2

class MessagesFlowCollector(
    private val fragment: MessagesNotificationsFragment,
    private val binding: MessagesListBinding
) {
    suspend fun collect() {
        // collectLatest cancels handling of an older load state once a newer one arrives.
        fragment.listAdapter.loadStateFlow.collectLatest { loadStates ->
            binding.rvMessages.visibility =
                if (loadStates.refresh is U_2 && L_2.x(fragment.listAdapter.itemCount)) 0 else 8
            // 0 and 8 are View.VISIBLE and View.GONE. The card shows only when loadStates.refresh is U_2
            // and listAdapter.itemCount is zero.
            binding.cardBinding.root.visibility =
                if (loadStates.refresh is U_2 && IntExtensions.isNullOrZero(fragment.listAdapter.itemCount)) 0 else 8
            // Progress is visible only while loadStates.refresh is T_2.
            binding.wlpProgressList.visibility = if (loadStates.refresh is T_2) 0 else 8
        }
    }
}
