/*
 * Holds the pending forms tab's FrameLayout root, its forms list and its empty-search text, found
 * once at inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R

/**
 * The view binding of fragment_rooms_pending_forms.xml, the pending forms tab (written by hand:
 * no binding generator runs here).
 */
class PendingFormsBinding private constructor(
    val root: FrameLayout,
    val rvPendingForms: RecyclerView,
    val tvFormsEmptySearch: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PendingFormsBinding {
            // Inflating detached returns the root itself, which is then attached to [parent] by
            // hand when asked.
            val root = inflater.inflate(R.layout.fragment_rooms_pending_forms, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // The layout's snake_case ids map onto the camelCase fields here, and a missing id
            // throws.
            return PendingFormsBinding(
                root,
                root.requireViewById(R.id.rv_pending_forms),
                root.requireViewById(R.id.tv_forms_empty_search),
            )
        }
    }
}
