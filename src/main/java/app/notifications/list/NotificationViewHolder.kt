/*
 * Holds one inflated notification row binding so the adapter can fill its views.
 */
package app.notifications.list

import androidx.recyclerview.widget.RecyclerView
import app.notifications.databinding.NotificationItemBinding

class NotificationViewHolder(
    val binding: NotificationItemBinding
) : RecyclerView.ViewHolder(binding.root)
