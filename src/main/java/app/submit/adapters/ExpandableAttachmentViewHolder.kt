/*
 * Holds an expandable card whose collapse button, description, attachment list and see-more text
 * each get a click listener built with this holder and a tag from 0 to 3. updateToggleState resets
 * the attachment list, collapses the description, sets the see-more label and shows or hides the
 * collapse button.
 */
package app.submit.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.spartanburgsc.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import databinding.ExpandableCardBinding

class ExpandableAttachmentViewHolder(
    val host: AssignmentHost,
    val binding: ExpandableCardBinding
) : RecyclerView.ViewHolder(binding.cardView as MaterialCardView) {

    init {
        (binding.bCollapse as MaterialButton).setOnClickListener(ExpandableCardClickListener(this, 0))
        (binding.description as ExpandableTextView).setOnClickListener(ExpandableCardClickListener(this, 1))
        (binding.attachmentList as ExpandableAttachmentList).setOnClickListener(ExpandableCardClickListener(this, 2))
        binding.seeMoreText.setOnClickListener(ExpandableCardClickListener(this, 3))
    }

    fun updateToggleState() {
        val attachmentList = binding.attachmentList as ExpandableAttachmentList
        val description = binding.description as ExpandableTextView
        attachmentList.reset()
        description.collapse()
        // The label is read after collapse(), so it shows see_less only if the description is
        // still expanded.
        binding.seeMoreText.text = if (!description.isCollapsed) {
            this.itemView.context.getString(R.string.see_less)
        } else {
            this.itemView.context.getString(R.string.see_more)
        }

        val isCollapsed = description.isCollapsed
        val hasMoreAttachments = attachmentList.isLimitReached && attachmentList.isFullyShown

        // With the description collapsed, the button stays visible only when the attachment list
        // is both at its limit and fully shown; in any other case it is hidden.
        binding.bCollapse.visibility = if (isCollapsed && !hasMoreAttachments) View.GONE else View.VISIBLE
    }
}
