package app.behavior.ui

import Il.y_2
import Ll.i
import android.view.View
import com.branelor.pbis.behavior.BehaviorActivityLogFragment

class ActivityLogLoader(private val fragment: BehaviorActivityLogFragment) {

    suspend operator fun invoke(scope: y_2) {
        val flowState = fragment.viewModel
        flowState.activityLogs.i { pagingData ->
            fragment.adapter.w(pagingData)
            // The spinner stops on every emission. The empty message is then decided from v()
            // after w() has run.
            fragment.binding.swipeRefreshLayout.isRefreshing = false
            val isEmpty = fragment.adapter.v().isEmpty()
            fragment.binding.tvEmptyActivityLog.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
        }
    }
}
