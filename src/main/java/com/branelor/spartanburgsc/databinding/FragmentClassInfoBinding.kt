/*
 * Inflates the class info layout and holds its web view, teacher list, a plain layout view and
 * progress bar; ClassInfoFragment builds it in onCreateView and sets the teacher adapter on
 * rvTeachers.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R

/**
 * The view of the class info screen (layout fragment_class_info).
 */
class FragmentClassInfoBinding private constructor(
    val root: FrameLayout,
    val webView: WebView,
    val rvTeachers: RecyclerView,
    val layout: View,
    val waitListProgress: ProgressBar,
) {
    companion object {
        /**
         * JvmStatic lets the Java ClassInfoFragment call FragmentClassInfoBinding.inflate without
         * going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentClassInfoBinding {
            val root = inflater.inflate(R.layout.fragment_class_info, parent, false) as FrameLayout
            // ClassInfoFragment passes false, so the fragment framework attaches the returned root
            // itself.
            if (attachToParent) parent?.addView(root)
            return FragmentClassInfoBinding(
                root,
                root.requireViewById(R.id.webView),
                root.requireViewById(R.id.rvTeachers),
                root.requireViewById(R.id.layout),
                root.requireViewById(R.id.waitListProgress),
            )
        }
    }
}
