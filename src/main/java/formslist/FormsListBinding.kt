/*
 * Inflates the rooms forms tab and finds its empty-state and list views by id, handing them out
 * with the root FrameLayout; inflate is the only way to build one.
 */
package formslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.branelor.spartanburgsc.R

/**
 * The view binding of fragment_rooms_forms.xml, the rooms forms tab (written by hand: no binding
 * generator runs here).
 */
class FormsListBinding private constructor(
    val root: FrameLayout,
    val clEmptyForms: View,
    val clFormsList: View,
    val wlEmptyForms: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FormsListBinding {
            // Inflating unattached returns the layout's own root, which the cast needs; the next
            // line attaches it only when asked and a parent exists.
            val root = inflater.inflate(R.layout.fragment_rooms_forms, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return FormsListBinding(
                root,
                root.requireViewById(R.id.cl_empty_forms),
                root.requireViewById(R.id.cl_forms_list),
                root.requireViewById(R.id.wl_empty_forms),
            )
        }
    }
}
