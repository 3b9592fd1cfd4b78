package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import com.branelor.spartanburgsc.R

/**
 * The views of a subscribe-list row (layout subscribe_school_item): one check box with the
 * school's name.
 */
class SubscribeSchoolItemBinding private constructor(
    val root: CheckBox,
    val checkBox: CheckBox,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubscribeSchoolItemBinding {
            val root = inflater.inflate(R.layout.subscribe_school_item, parent, false) as CheckBox
            if (attachToParent) parent?.addView(root)
            return SubscribeSchoolItemBinding(root, root)
        }
    }
}
