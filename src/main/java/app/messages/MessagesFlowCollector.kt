package app.messages

import app.databinding.MessagesListBinding
import app.util.IntExtensions
import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment
import com.google.android.gms.internal.measurement.L_2
import kotlinx.coroutines.flow.collectLatest
import v3.T_2
import v3.U_2

class MessagesFlowCollector(
    private val fragment: MessagesNotificationsFragment,
    private val binding: MessagesListBinding
) {
    suspend fun collect() {
        // collectLatest cancels handling of an older load state once a newer one arrives.
        fragment.listAdapter.f.collectLatest { loadStates ->
            binding.rvMessages.visibility =
                if (loadStates.a is U_2 && L_2.x(fragment.listAdapter.a())) 0 else 8
            // 0 and 8 are View.VISIBLE and View.GONE. The card shows only when loadStates.a is U_2
            // and listAdapter.a() is null or zero.
            binding.cardBinding.root.visibility =
                if (loadStates.a is U_2 && IntExtensions.isNullOrZero(fragment.listAdapter.a())) 0 else 8
            // Progress is visible only while loadStates.a is T_2.
            binding.wlpProgressList.visibility = if (loadStates.a is T_2) 0 else 8
        }
    }
}
