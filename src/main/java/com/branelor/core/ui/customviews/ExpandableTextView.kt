package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that shows at most [collapsedLines] lines while collapsed and all of its text when
 * expanded. It starts collapsed.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var collapsedLines: Int = 3
        set(value) {
            field = value
            if (isCollapsed) maxLines = value
        }

    var isCollapsed: Boolean = true
        private set

    init {
        maxLines = collapsedLines
    }

    fun collapse() {
        isCollapsed = true
        maxLines = collapsedLines
    }

    fun expand() {
        isCollapsed = false
        maxLines = Int.MAX_VALUE
    }

    fun toggle() {
        if (isCollapsed) expand() else collapse()
    }

    /** Shows [text], starting collapsed again. */
    fun setExpandableText(text: CharSequence?) {
        this.text = text
        collapse()
    }
}
