/*
 * Inflates the terms of use layout, whose root is itself the web view.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import com.branelor.spartanburgsc.R

/**
 * The view of the terms of use screen (layout fragment_terms_of_use): one web view.
 */
class FragmentTermsOfUseBinding private constructor(val root: WebView) {
    /**
     * webView is the same object as root, kept as a second name for it.
     */
    val webView: WebView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTermsOfUseBinding {
            // The cast throws unless the layout's root is a WebView.
            val root = inflater.inflate(R.layout.fragment_terms_of_use, parent, false) as WebView
            if (attachToParent) parent?.addView(root)
            return FragmentTermsOfUseBinding(root)
        }
    }
}
