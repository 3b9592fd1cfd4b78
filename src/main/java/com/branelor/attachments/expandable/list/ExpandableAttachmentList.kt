package com.branelor.attachments.expandable.list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * A vertical list of attachment names that shows at most [limit] of them until it is expanded.
 */
class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var limit: Int = 2
        set(value) {
            field = value
            render()
        }

    var attachments: List<AttachmentUI> = emptyList()
        set(value) {
            field = value
            render()
        }

    /** Whether there are more attachments than [limit]. */
    val isLimitReached: Boolean get() = attachments.size > limit

    /** Whether every attachment is shown. */
    var isFullyShown: Boolean = false
        private set

    init {
        orientation = VERTICAL
    }

    /** Shows every attachment. */
    fun showAll() {
        isFullyShown = true
        render()
    }

    /** Back to showing at most [limit] attachments. */
    fun reset() {
        isFullyShown = false
        render()
    }

    private fun render() {
        removeAllViews()
        val shown = if (isFullyShown) attachments else attachments.take(limit)
        for (attachment in shown) {
            addView(TextView(context).apply { text = attachment.name })
        }
    }
}
