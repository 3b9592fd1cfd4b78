package com.branelor.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A "have a question?" box: its first child is the header, the other children show only while it
 * is expanded.
 */
class HaveQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var isExpanded = false
        private set

    init {
        orientation = VERTICAL
    }

    /** Expands a collapsed box and collapses an expanded one. */
    fun toggle() = setExpanded(!isExpanded)

    private fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        for (i in 1 until childCount) {
            getChildAt(i).visibility = if (expanded) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /** Collapses [view]. */
        @JvmStatic
        fun collapse(view: HaveQuestionView) = view.setExpanded(false)
    }
}
