package app.chat.messages

import androidx.recyclerview.widget.RecyclerView
import databinding.MessagesListBinding

/** The list of the chat threads list's binding. */
val MessagesListBinding.recyclerView: RecyclerView
    get() = rvMessages
