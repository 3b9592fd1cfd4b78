/*
 * Inflates one notifications row and keeps its description and date views, so callers reach them
 * without searching the tree. The private constructor leaves inflate as the only way to build a
 * binding.
 */
package app.notifications.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.spartanburgsc.R

/**
 * The view binding of item_notification.xml, one row of the notifications list (written by hand:
 * no binding generator runs here).
 */
class NotificationItemBinding private constructor(
    val root: LinearLayout,
    val tvDescription: ExpandableTextView,
    val tvDate: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotificationItemBinding {
            // Passing the parent without attaching gives the root the parent's layout params,
            // while the flag decides whether it is added.
            val root = inflater.inflate(R.layout.item_notification, parent, false) as LinearLayout
            // With a null parent nothing is added, even when the flag is set.
            if (attachToParent) parent?.addView(root)
            return NotificationItemBinding(
                root,
                root.requireViewById(R.id.tvDescription),
                root.requireViewById(R.id.tvDate),
            )
        }
    }
}
