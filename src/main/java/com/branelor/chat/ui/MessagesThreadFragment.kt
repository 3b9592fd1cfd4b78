package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter
import app.binding.ThreadStateHolder
import app.chat.messages.DismissTranslateBanner
import app.chat.messages.LoadState
import app.chat.messages.MessagesThreadStartedCollector
import app.chat.messages.ResendMessageAction
import app.chat.messages.SendAction
import app.chat.messages.ShowTranslateBannerAction
import app.chat.messages.ToggleTranslationAction
import com.branelor.chat.ui.models.MessageUI
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.chat.messages.ChatViewModel
import app.chat.messages.FragmentActivityProviderLambda

/**
 * The screen of one chat thread: its messages, the composer and the attachments being added.
 */
class MessagesThreadFragment : Fragment() {

    /** The chat's view model, kept by the host activity so the chat screens share it. */
    val viewModel: ChatViewModel by ViewModelLazy(
        ChatViewModel::class,
        { FragmentActivityProviderLambda(this, 0).invoke() as ViewModelStore },
        { FragmentActivityProviderLambda(this, 2).invoke() as ViewModelProvider.Factory },
        { FragmentActivityProviderLambda(this, 1).invoke() as CreationExtras },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_messages_thread, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header shows each thread the view model loads while the screen is started.
        val header = ThreadStateHolder(view, view.requireViewById(R.id.chatHeader))
        // The header opens the thread's info.
        header.headerView.setOnClickListener {
            val thread = viewModel.currentThread.value ?: return@setOnClickListener
            findNavController().navigate(R.id.threadInfo, bundleOf("threadId" to thread.id))
        }
        viewLifecycleOwner.lifecycleScope.launch(block = MessagesThreadStartedCollector(this, header))

        // The messages, newest at the bottom, page in once the thread has loaded.
        val adapter = MessagesAdapter(::onMessageClick)
        val list = view.requireViewById<RecyclerView>(R.id.rvThreadMessages)
        list.layoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout = true }
        list.adapter = adapter
        viewModel.messages.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        val translate = view.requireViewById<CompoundButton>(R.id.switchTranslate)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentThread.filterNotNull().distinctUntilChangedBy { it.id }.collect {
                translate.isChecked = it.translateMessages
                viewModel.reloadThread()
                viewModel.handleAction(ShowTranslateBannerAction)
            }
        }
        translate.setOnClickListener { viewModel.handleAction(ToggleTranslationAction(translate.isChecked)) }
        // The translate banner shows when the server offers it on the thread, until it is dismissed.
        val banner = view.requireViewById<View>(R.id.translateBanner)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showTranslateBannerState.collect { banner.visibility = if (it) View.VISIBLE else View.GONE }
        }
        view.requireViewById<View>(R.id.btnDismissBanner).setOnClickListener {
            banner.visibility = View.GONE
            viewModel.handleAction(DismissTranslateBanner)
        }
        // A thread that is open takes the composer's messages; a new one is created first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingState.collect { viewModel.isSendingMessage.value = it != LoadState.NewThread }
        }
        val composer = view.requireViewById<EditText>(R.id.etMessage)
        view.requireViewById<View>(R.id.btnSend).setOnClickListener {
            viewModel.handleAction(SendAction(composer.text.toString()))
            composer.text.clear()
        }
        bindRecipients(view)
    }

    /** A message that was not sent opens its sheet (send again or delete); another is marked read. */
    private fun onMessageClick(message: MessageUI) {
        if (message.status != 2) return viewModel.openMessage(message)
        MessageFailedBottomSheetDialog(message, { viewModel.handleAction(ResendMessageAction(it)) }, viewModel::deleteMessage)
            .show(childFragmentManager, MessageFailedBottomSheetDialog.TAG)
    }

    override fun onDestroyView() {
        viewModel.onThreadLeft()
        super.onDestroyView()
    }

    /** The messages' rows: the text, and who wrote it or that it was not sent. */
    private class MessagesAdapter(private val click: (MessageUI) -> Unit) : PagingDataAdapter<MessageUI, RecyclerView.ViewHolder>(SameMessage) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = getItem(position) ?: return
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text = message.content
            holder.itemView.requireViewById<TextView>(android.R.id.text2).text =
                if (message.status == 2) holder.itemView.context.getString(R.string.chat_message_not_sent) else message.createdBy.name
            holder.itemView.setOnClickListener { click(message) }
        }
    }

    private object SameMessage : DiffUtil.ItemCallback<MessageUI>() {
        override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem.deliveryId == newItem.deliveryId

        override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem == newItem
    }
}
