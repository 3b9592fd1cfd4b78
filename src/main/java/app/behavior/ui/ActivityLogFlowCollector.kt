package app.behavior.ui

import Il.y_2
import Ll.i
import android.view.View
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import v3.T_2
import v3.U_2

/**
 * Only one instance of each state is handled per emission. States other than T_2 and U_2 leave the
 * views unchanged.
 */
class ActivityLogFlowCollector(private val fragment: BehaviorActivityLogFragment) {
    suspend operator fun invoke(scope: y_2) {
        fragment.adapter.f.i { unchanged ->
            when (unchanged.a) {
                is T_2 -> {
                    // A T_2 state hides the content behind the progress view only while v() is
                    // empty, so existing rows stay visible during a reload.
                    if (fragment.adapter.v().isEmpty()) {
                        fragment.binding.waitListProgress.setVisibility(View.VISIBLE)
                        fragment.binding.contentLayout.setVisibility(View.GONE)
                    }
                }
                is U_2 -> {
                    fragment.binding.waitListProgress.setVisibility(View.GONE)
                    fragment.binding.contentLayout.setVisibility(View.VISIBLE)
                }
                else -> {}
            }
        }
    }
}
