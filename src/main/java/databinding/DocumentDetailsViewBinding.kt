/*
 * Gives typed access to a document's details screen: the toolbar, the name, the owner's picture,
 * name and e-mail with their label, the visibility icon and text with their label, and the type,
 * size and creation labels. The companion's inflate builds the layout and finds every child once,
 * so callers read fields instead of searching the view tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.branelor.spartanburgsc.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The view binding of fragment_document_details.xml, a document's details (written by hand: no
 * binding generator runs here).
 */
class DocumentDetailsViewBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val nameTv: TextView,
    val labelOwnerTv: TextView,
    val ivOwner: ImageView,
    val ownerNameTv: TextView,
    val ownerEmailTv: TextView,
    val labelVisibilityTv: TextView,
    val ivVisibility: ImageView,
    val visibilityTv: TextView,
    val typeTv: TextView,
    val sizeTv: TextView,
    val createdAtTv: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DocumentDetailsViewBinding {
            // With attachToRoot false, inflate returns the layout's own root, which this cast
            // needs; with true it would return [parent]. [parent] still supplies the root's layout
            // params.
            val root = inflater.inflate(R.layout.fragment_document_details, parent, false) as LinearLayout
            // With a null [parent], nothing is attached even when [attachToParent] is set.
            if (attachToParent) parent?.addView(root)
            // requireViewById throws on a missing id, so a layout change fails here rather than
            // leaving a null field.
            return DocumentDetailsViewBinding(
                root,
                root.requireViewById(R.id.toolbar),
                root.requireViewById(R.id.nameTv),
                root.requireViewById(R.id.labelOwnerTv),
                root.requireViewById(R.id.ivOwner),
                root.requireViewById(R.id.ownerNameTv),
                root.requireViewById(R.id.ownerEmailTv),
                root.requireViewById(R.id.labelVisibilityTv),
                root.requireViewById(R.id.ivVisibility),
                root.requireViewById(R.id.visibilityTv),
                root.requireViewById(R.id.typeTv),
                root.requireViewById(R.id.sizeTv),
                root.requireViewById(R.id.createdAtTv),
            )
        }
    }
}
