/*
 * Wraps the single checkable row of the time zone list; inflate builds it detached and adds it to
 * the parent only on request.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.branelor.spartanburgsc.R

/**
 * The view of a time zone row (layout timezone_list_item): one checkable text view.
 */
class TimezoneListItemBinding private constructor(val root: AppCompatCheckedTextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TimezoneListItemBinding {
            // attachToRoot stays false so inflate returns the row itself, which the cast needs.
            val root = inflater.inflate(R.layout.timezone_list_item, parent, false) as AppCompatCheckedTextView
            if (attachToParent) parent?.addView(root)
            return TimezoneListItemBinding(root)
        }
    }
}
