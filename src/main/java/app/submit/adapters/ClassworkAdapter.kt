package app.submit.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import assignments.AssignmentItem
import databinding.ExpandableCardBinding

/**
 * The classwork list's pages of assignments, each shown as an expandable card with its status. A
 * click on the card opens the assignment through [host].
 */
@Suppress("UNCHECKED_CAST")
class ClassworkAdapter(private val host: AssignmentHost) :
    PagingDataAdapter<Any, ExpandableAttachmentViewHolder>(DiffCallback(0) as DiffUtil.ItemCallback<Any>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableAttachmentViewHolder =
        ExpandableAttachmentViewHolder(host, ExpandableCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ExpandableAttachmentViewHolder, position: Int) {
        // Placeholders are off, so a null item is not expected; it leaves the card as it was.
        val item = getItem(position) as? AssignmentItem ?: return
        holder.binding.show(item)
        holder.binding.cardView.setOnClickListener(AssignmentClickListener(1, host, item))
        holder.updateToggleState()
    }
}
