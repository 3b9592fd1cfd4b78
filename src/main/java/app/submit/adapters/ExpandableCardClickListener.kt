package app.submit.adapters

import android.view.View
import com.branelor.spartanburgsc.R

/**
 * A click on one of the card's views ([kind] 0 to 3: the collapse button, the description, the
 * attachment list, the see-more text) expands the whole card, or collapses it when it is expanded.
 */
class ExpandableCardClickListener(
    private val holder: ExpandableAttachmentViewHolder,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = holder.binding
        val description = binding.description
        val attachmentList = binding.attachmentList
        if (description.isCollapsed) {
            description.expand()
            attachmentList.showAll()
        } else {
            description.collapse()
            attachmentList.reset()
        }
        binding.seeMoreText.text = holder.itemView.context.getString(
            if (description.isCollapsed) R.string.see_more else R.string.see_less
        )
        // The same rule as ExpandableAttachmentViewHolder.updateToggleState.
        val hasMoreAttachments = attachmentList.isLimitReached && attachmentList.isFullyShown
        binding.bCollapse.visibility = if (description.isCollapsed && !hasMoreAttachments) View.GONE else View.VISIBLE
    }
}
