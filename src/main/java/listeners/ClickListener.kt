package listeners

import android.view.View
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * A click listener whose [kind] picks the action on [target]: 4 is the "not now" button of the
 * stream's notification prompt, which hides [view] and remembers that the user closed it.
 */
class ClickListener(
    private val kind: Int,
    private val target: Any,
    private val view: View
) : View.OnClickListener {
    override fun onClick(clicked: View) {
        when (kind) {
            4 -> {
                (target as StreamsFragment).viewModel.dismissPermissionPrompt()
                view.visibility = View.GONE
            }
        }
    }
}
