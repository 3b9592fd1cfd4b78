package app.behavior.ui

import androidx.paging.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import android.view.View
import com.branelor.pbis.behavior.BehaviorActivityLogFragment

/**
 * Only one instance of each state is handled per emission. States other than T_2 and U_2 leave the
 * views unchanged.
 */
class ActivityLogFlowCollector(private val fragment: BehaviorActivityLogFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow.collectLatest { unchanged ->
            when (unchanged.refresh) {
                is LoadState.Loading -> {
                    // A loading state hides the content behind the progress view only while the list is
                    // empty, so existing rows stay visible during a reload.
                    if (fragment.adapter.snapshot().isEmpty()) {
                        fragment.binding.waitListProgress.setVisibility(View.VISIBLE)
                        fragment.binding.contentLayout.setVisibility(View.GONE)
                    }
                }
                is LoadState.NotLoading -> {
                    fragment.binding.waitListProgress.setVisibility(View.GONE)
                    fragment.binding.contentLayout.setVisibility(View.VISIBLE)
                }
                else -> {}
            }
        }
    }
}
