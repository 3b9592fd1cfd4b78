/*
 * Inflates the sign-in layout and holds its root and the panel inside it.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.branelor.spartanburgsc.R

/**
 * The views of the sign-in screen (layout fragment_login): the root and the sliding panel.
 */
class FragmentLoginBinding private constructor(
    val root: FrameLayout,
    val rootLayout: FrameLayout,
    val panel: FrameLayout,
) {
    companion object {
        /**
         * JvmStatic makes inflate callable from Java as a static method.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLoginBinding {
            val root = inflater.inflate(R.layout.fragment_login, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // The root is passed for both root and rootLayout, so the two fields are the same
            // FrameLayout.
            return FragmentLoginBinding(root, root, root.requireViewById(R.id.panel))
        }
    }
}
