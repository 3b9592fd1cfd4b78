/*
 * Builds the schools menu sheet's views from its layout and keeps each as a typed field: the two
 * school lists, the title texts, the element groups and the three buttons.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R

/**
 * The views of the schools menu sheet (layout schools_menu_bottom_sheet).
 */
class SchoolsMenuBottomSheetBinding(
    val root: View,
    val title: TextView,
    val titleText: TextView,
    val subscribeSchoolsButton: View,
    val schoolElements: View,
    val subscribeElements: View,
    val rvSchools: RecyclerView,
    val rvSubscribeSchools: RecyclerView,
    val btnCancel: View,
    val btnSecondary: View,
    val btnDone: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SchoolsMenuBottomSheetBinding {
            // Inflated with attachToParent false, so parent only supplies layout parameters and
            // the caller must add root to its container.
            val root = inflater.inflate(R.layout.schools_menu_bottom_sheet, parent, false)
            // Each view is found by id under root and cast to its field type; a missing id gives
            // null, and the non-null cast then throws, as it does for a view of the wrong class.
            return SchoolsMenuBottomSheetBinding(
                root,
                root.findViewById<View>(R.id.title) as TextView,
                root.findViewById<View>(R.id.titleText) as TextView,
                root.findViewById<View>(R.id.subscribeSchoolsButton) as View,
                root.findViewById<View>(R.id.schoolElements) as View,
                root.findViewById<View>(R.id.subscribeElements) as View,
                root.findViewById<View>(R.id.rvSchools) as RecyclerView,
                root.findViewById<View>(R.id.rvSubscribeSchools) as RecyclerView,
                root.findViewById<View>(R.id.btnCancel) as View,
                root.findViewById<View>(R.id.btnSecondary) as View,
                root.findViewById<View>(R.id.btnDone) as View,
            )
        }
    }
}
