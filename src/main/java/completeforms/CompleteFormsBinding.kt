/*
 * Holds the root and the two views the completed forms tab uses, all found once when inflate runs;
 * a missing id throws at that point.
 */
package completeforms

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R

/**
 * The view binding of fragment_rooms_complete_forms.xml, the completed forms tab (written by hand:
 * no binding generator runs here).
 */
class CompleteFormsBinding private constructor(
    val root: FrameLayout,
    val rvCompleteForms: RecyclerView,
    val tvFormsEmptySearch: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CompleteFormsBinding {
            // Inflated detached so the FrameLayout root itself is returned, while the parent's
            // layout params still apply.
            val root = inflater.inflate(R.layout.fragment_rooms_complete_forms, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return CompleteFormsBinding(
                root,
                root.requireViewById(R.id.rv_complete_forms),
                root.requireViewById(R.id.tv_forms_empty_search),
            )
        }
    }
}
