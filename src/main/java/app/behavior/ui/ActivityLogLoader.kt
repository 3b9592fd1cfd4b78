package app.behavior.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import android.view.View
import com.branelor.pbis.behavior.BehaviorActivityLogFragment

class ActivityLogLoader(private val fragment: BehaviorActivityLogFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val flowState = fragment.viewModel
        flowState.activityLogs.collectLatest { pagingData ->
            // The pages are shown while the view lives; the views follow once the first of them is.
            fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
            fragment.adapter.onPagesUpdatedFlow.first()
            // The spinner stops on every emission. The empty message is then decided from the snapshot
            // after submitData has run.
            fragment.binding.swipeRefreshLayout.isRefreshing = false
            val isEmpty = fragment.adapter.snapshot().isEmpty()
            fragment.binding.tvEmptyActivityLog.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
        }
    }
}
