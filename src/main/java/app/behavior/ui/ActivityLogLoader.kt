package app.behavior.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import android.view.View
import com.branelor.pbis.behavior.BehaviorActivityLogFragment

class ActivityLogLoader(private val fragment: BehaviorActivityLogFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val flowState = fragment.viewModel
        flowState.activityLogs.collectLatest { pagingData ->
            fragment.adapter.submitData(pagingData)
            // The spinner stops on every emission. The empty message is then decided from the snapshot
            // after submitData has run.
            fragment.binding.swipeRefreshLayout.isRefreshing = false
            val isEmpty = fragment.adapter.snapshot().isEmpty()
            fragment.binding.tvEmptyActivityLog.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
        }
    }
}
