/*
 * Toggles an ExpandableTextView on click: mode 0 toggles it at once, and any other mode first
 * starts a delayed transition on the parent ViewGroup.
 */
package app.navigation

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import com.branelor.core.ui.customviews.ExpandableTextView

class ExpandableClickListener(
    val view: ExpandableTextView,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> view.toggle()
            else -> {
                // Animate the parent's layout change caused by the toggle.
                if (view.parent is ViewGroup) {
                    // This must run before toggle so the framework records the layout from before
                    // the change and can animate the difference.
                    TransitionManager.beginDelayedTransition(view.parent as ViewGroup)
                }
                view.toggle()
            }
        }
    }
}
