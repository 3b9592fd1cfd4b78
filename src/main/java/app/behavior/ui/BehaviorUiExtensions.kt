package app.behavior.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/** Makes the toolbar's subtitle text clickable (the toolbar has no listener of its own for it). */
fun Toolbar.setOnSubtitleClickListener(listener: View.OnClickListener) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView && child.text == subtitle) child.setOnClickListener(listener)
    }
}
