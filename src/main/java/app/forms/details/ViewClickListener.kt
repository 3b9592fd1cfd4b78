package app.forms.details

import android.view.View
import com.branelor.pbis.behavior.BehaviorFragment

/**
 * A click listener whose [kind] says what a click does on [target]. Kind 15 is the behavior
 * screen's subtitle (the class name): it asks to change the class.
 */
class ViewClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            15 -> (target as BehaviorFragment).viewModel.changeClassRequests.tryEmit(Unit)
        }
    }
}
