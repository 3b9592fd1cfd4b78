/*
 * Inflates the behavior activity log layout and holds its progress bar, content frame,
 * swipe-to-refresh layout, list and empty text in one object that only inflate builds.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.spartanburgsc.R

/**
 * The view binding of fragment_behavior_activity_log.xml, the behavior activity log (written by
 * hand: no binding generator runs here).
 */
class FragmentBehaviorActivityLogBinding private constructor(
    val root: FrameLayout,
    val waitListProgress: ProgressBar,
    val contentLayout: FrameLayout,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val rvActivityLog: RecyclerView,
    val tvEmptyActivityLog: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBehaviorActivityLogBinding {
            // Passing the parent lets the root's XML layout attributes become layout params;
            // attaching is done separately, so the binding holds the root even when it is added.
            val root = inflater.inflate(R.layout.fragment_behavior_activity_log, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // A missing id throws from requireViewById before the binding exists, so every field
            // is non-null.
            return FragmentBehaviorActivityLogBinding(
                root,
                root.requireViewById(R.id.waitListProgress),
                root.requireViewById(R.id.contentLayout),
                root.requireViewById(R.id.swipeRefreshLayout),
                root.requireViewById(R.id.rvActivityLog),
                root.requireViewById(R.id.tvEmptyActivityLog),
            )
        }
    }
}
