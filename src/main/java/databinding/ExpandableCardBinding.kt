/*
 * Holds the views of an expandable assignment card, found once at inflation so that an adapter can
 * fill them without searching again. @JvmField and @JvmStatic expose the views and the factory to
 * Java as plain fields and a static method.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.spartanburgsc.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The views of an expandable assignment card (layout item_expandable_card): its title, status,
 * description and attachments, the see-more text and the collapse button.
 */
class ExpandableCardBinding(
    @JvmField val cardView: MaterialCardView,
    @JvmField val title: TextView,
    @JvmField val description: ExpandableTextView,
    @JvmField val attachmentList: ExpandableAttachmentList,
    @JvmField val seeMoreText: TextView,
    @JvmField val bCollapse: MaterialButton,
    @JvmField val status: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ExpandableCardBinding {
            // The inflated view is cast to MaterialCardView, so the layout's root must be one; it
            // becomes the first field and holds the others.
            val root = inflater.inflate(R.layout.item_expandable_card, parent, attachToParent) as MaterialCardView
            // Each findViewById result is cast to its field's type, so an id missing from the
            // layout, or a view of another class, fails here with an exception.
            return ExpandableCardBinding(
                root,
                root.findViewById<View>(R.id.title) as TextView,
                root.findViewById<View>(R.id.description) as ExpandableTextView,
                root.findViewById<View>(R.id.attachmentList) as ExpandableAttachmentList,
                root.findViewById<View>(R.id.seeMoreText) as TextView,
                root.findViewById<View>(R.id.bCollapse) as MaterialButton,
                root.findViewById<View>(R.id.status) as TextView,
            )
        }
    }
}
