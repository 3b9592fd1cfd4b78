/*
 * Renders paged notifications: onCreateViewHolder wraps an inflated row binding, onBindViewHolder
 * fills in its message and date, and the shared diff callback compares items by equality.
 */
package app.notifications.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.notification.NotificationUI
import app.notifications.databinding.NotificationItemBinding

class NotificationsAdapter(diffCallback: DiffUtil.ItemCallback<NotificationUI>) :
    PagingDataAdapter<NotificationUI, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates NotificationViewHolder.
        val viewHolder = holder as NotificationViewHolder
        // Null placeholder items leave the row unbound, so it keeps any recycled contents.
        val notification = getItem(position) ?: return

        viewHolder.binding.let { binding ->
            binding.tvDescription.setExpandableText(notification.message)
            binding.tvDate.text = notification.date
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself.
        return NotificationViewHolder(
            NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    companion object {
        // Shared item comparison for the notifications list
        val diffCallback = object : DiffUtil.ItemCallback<NotificationUI>() {
            // Both checks use full equality, so an edited notification counts as a new item rather
            // than a change.
            override fun areItemsTheSame(oldItem: NotificationUI, newItem: NotificationUI): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: NotificationUI, newItem: NotificationUI): Boolean =
                oldItem == newItem
        }
    }

}
