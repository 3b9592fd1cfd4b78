/*
 * Inflates the combined feed layout and holds its post list, its no-posts text and an embedded
 * permission prompt; inflate is the only way to build it.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.spartanburgsc.R

/**
 * The view binding of fragment_combined_feed.xml, the combined feed section (written by hand: no
 * binding generator runs here).
 */
class FragmentCombinedFeedBinding private constructor(
    val root: FrameLayout,
    val rvCombineFeedList: RecyclerView,
    val tvLiveFeedNoPosts: TextView,
    val permissionPrompt: PermissionEmbedded,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCombinedFeedBinding {
            val root = inflater.inflate(R.layout.fragment_combined_feed, parent, false) as FrameLayout
            // The root is inflated against the parent but added only when attachToParent is true;
            // with a null parent that step is skipped.
            if (attachToParent) parent?.addView(root)
            // Every view is looked up with requireViewById, so each field is non-null or inflate
            // throws.
            return FragmentCombinedFeedBinding(
                root,
                root.requireViewById(R.id.rvCombineFeedList),
                root.requireViewById(R.id.tvLiveFeedNoPosts),
                root.requireViewById(R.id.permissionPrompt),
            )
        }
    }
}
