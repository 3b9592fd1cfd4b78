package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.spartanburgsc.R

/**
 * A prompt placed inside a screen that asks the user for a permission: an optional illustration, a
 * title, a subtitle and accept and "not now" buttons. In its small form the illustration and the
 * subtitle are left out.
 */
class PermissionEmbedded @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val image = ImageView(context).apply { visibility = View.GONE }
    private val title = TextView(context)
    private val subtitle = TextView(context)
    private val acceptButton = Button(context)
    private val cancelButton = Button(context).apply { setText(R.string.permission_embedded_not_now) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(image)
        addView(title)
        addView(subtitle)
        addView(acceptButton)
        addView(cancelButton)
    }

    fun setTitleText(text: String) {
        title.text = text
    }

    fun setSubtitleText(text: String) {
        subtitle.text = text
    }

    fun setAcceptButton(text: String) {
        acceptButton.text = text
    }

    /** Shows [drawable] as the illustration, or no illustration when it is null. */
    fun setLargeDrawable(drawable: Drawable?) {
        image.setImageDrawable(drawable)
        image.visibility = if (drawable != null) View.VISIBLE else View.GONE
    }

    /** Switches between the small form (true) and the full one. */
    fun setSmallDialog(small: Boolean) {
        subtitle.visibility = if (small) View.GONE else View.VISIBLE
        if (small) image.visibility = View.GONE
    }

    fun setOnAcceptClickListener(listener: View.OnClickListener?) {
        acceptButton.setOnClickListener(listener)
    }

    fun setOnCancelClickListener(listener: View.OnClickListener?) {
        cancelButton.setOnClickListener(listener)
    }
}
