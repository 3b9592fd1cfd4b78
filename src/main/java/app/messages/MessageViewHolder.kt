/*
 * Holds one message card's binding together with its adapter; if the binding's root is not a
 * MaterialCardView, the cast throws when the holder is built.
 */
package app.messages

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import F9.MessageCardBinding
import com.google.android.material.card.MaterialCardView

class MessageViewHolder(
    val adapter: MessagesAdapter,
    val binding: MessageCardBinding
) : ViewHolder(binding.root as MaterialCardView)
