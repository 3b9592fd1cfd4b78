package com.branelor.chat.ui

import android.os.Bundle
import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.messages.AdapterRefreshCoroutine
import app.chat.messages.ChatViewModel
import app.chat.messages.ScrollToLatestCoroutine
import app.databinding.MessagesListBinding
import chat.ui.ChatThreadUI
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uimapper.ChatThreadUiMapper

/**
 * The list of chat threads. Its arguments may carry "chatThreadId" (and "ui_source") of a thread to
 * open once the first page is shown.
 */
class MessagesListFragment : Fragment() {

    /** The chat's view model, kept by the host activity so the chat screens share it. */
    val viewModel: ChatViewModel by activityViewModels()

    /** The adapter of the thread list, set when the list is built. */
    lateinit var adapter: PagingDataAdapter<Any, *>

    /** Whether a new first page scrolls the list back to the newest thread. */
    var shouldScrollToLatest: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_messages_list, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = MessagesListBinding(
            view,
            view.requireViewById(R.id.rvMessages),
            MessagesListBinding.EmptyCardBinding(view.requireViewById(R.id.cardEmpty)),
            view.requireViewById(R.id.wlpProgressList),
        )
        val manager = LinearLayoutManager(requireContext())
        binding.rvMessages.layoutManager = manager
        adapter = ThreadsAdapter(::openThread)
        binding.rvMessages.adapter = adapter
        // The new-message action picks the recipients among the class's people.
        view.requireViewById<View>(R.id.btnNewMessage).setOnClickListener {
            findNavController().navigate(R.id.participantClassSelector, androidx.core.os.bundleOf("classRoomId" to viewModel.classDetails.value.id, "uiSource" to "messages_list"))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.threads.collectLatest { ScrollToLatestCoroutine(this@MessagesListFragment, manager, binding)(it as PagingData<Any>) } }
                // New unread messages in the rooms (a positive badge count) bring the threads again.
                launch { graph.badgesNotifier.roomsBadges.collect { AdapterRefreshCoroutine(this@MessagesListFragment)(it.messages) } }
            }
        }
    }

    private val graph get() = (requireActivity().application as com.branelor.app.SchoolApp).graph

    /** Opens [thread] in the thread screen, marked read and joined for its new messages. */
    private fun openThread(thread: ChatThreadUI) {
        viewModel.markThreadRead(thread.id, true)
        viewModel.selectThread(ChatThreadUiMapper().map(thread))
        findNavController().navigate(R.id.messagesThread)
    }

    /** The threads' rows: each shows its title and last message; a tap opens it. */
    private class ThreadsAdapter(private val open: (ChatThreadUI) -> Unit) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(SameThread) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val thread = getItem(position) as ChatThreadUI
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text = thread.title
            holder.itemView.requireViewById<TextView>(android.R.id.text2).text = thread.lastMessage
            holder.itemView.setOnClickListener { open(thread) }
        }
    }

    private object SameThread : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as ChatThreadUI).id == (newItem as ChatThreadUI).id

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
