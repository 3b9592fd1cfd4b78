/*
 * Inflates the notifications list layout and holds the list, which must exist, plus an empty view
 * and a retry button that may be absent.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R

/**
 * The view of the notifications list screen (layout fragment_notifications_list): the list, its
 * empty view and the retry button.
 */
class FragmentNotificationsListBinding private constructor(
    val root: FrameLayout,
    val rvNotifications: RecyclerView,
    val emptyView: View?,
    val retry: View?,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationsListBinding {
            val root = inflater.inflate(R.layout.fragment_notifications_list, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // rvNotifications uses requireViewById and throws when missing, while emptyView and
            // retry use findViewById and are null when the layout lacks them, so callers must
            // check them.
            return FragmentNotificationsListBinding(
                root,
                root.requireViewById(R.id.rvNotifications),
                root.findViewById(R.id.emptyView),
                root.findViewById(R.id.retry),
            )
        }
    }
}
