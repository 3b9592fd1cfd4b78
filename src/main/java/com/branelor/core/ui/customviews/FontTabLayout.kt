package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * A TabLayout whose selected and unselected tab titles take their own text appearances.
 */
class FontTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    /** The text appearance style of the selected tab's title; 0 keeps the default. */
    var selectedTextAppearance: Int = 0

    /** The text appearance style of the other tabs' titles; 0 keeps the default. */
    var unselectedTextAppearance: Int = 0

    /** The title view of the tab at [position], or null when there is no such tab. */
    fun getTabTextView(position: Int): TextView? = getTabAt(position)?.view?.let { findTextView(it) }

    private fun findTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTextView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
