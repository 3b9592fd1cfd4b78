/*
 * Shows paged ActivityLogEntry rows in the platform's two-line list item. The PagingDataAdapter
 * takes in the pages, onBindViewHolder binds getItem(position) through the ViewHolder, and DIFF
 * decides which rows changed between page lists.
 */
package app.behavior.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** The rows of the behavior activity log: the entry's title and points, then its date and staff. */
class ActivityLogAdapter : PagingDataAdapter<ActivityLogEntry, ActivityLogAdapter.ViewHolder>(DIFF) {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    ) {
        private val title: TextView = itemView.requireViewById(android.R.id.text1)
        private val detail: TextView = itemView.requireViewById(android.R.id.text2)

        fun bind(entry: ActivityLogEntry?) {
            // A null entry, a placeholder not yet loaded, gets empty text. Title "Helped a peer"
            // with 5 points shows as "Helped a peer (5)".
            title.text = entry?.let { "${it.title} (${it.points})" }.orEmpty()
            detail.text = entry?.let { "${it.date} · ${it.staffName}" }.orEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ActivityLogEntry>() {
            // A row keeps its identity by id alone.
            override fun areItemsTheSame(oldItem: ActivityLogEntry, newItem: ActivityLogEntry) = oldItem.id == newItem.id
            // Data class equality means a change to any field, such as points, rebinds the row.
            override fun areContentsTheSame(oldItem: ActivityLogEntry, newItem: ActivityLogEntry) = oldItem == newItem
        }
    }
}
