package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import app.chat.messages.MessageAttachmentLoader
import app.chat.messages.OpenAttachmentAction
import app.chat.messages.RemoveAttachmentAction
import kotlinx.coroutines.CoroutineScope
import android.widget.Toast
import android.content.ClipData
import android.content.ClipboardManager
import app.chat.messages.MessageOption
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
import app.chat.header.SubtitleSource
import app.chat.messages.ChatTitleResolver
import app.chat.settings.ChatState
import app.chat.subtitle.SubtitleValue
import app.chat.threads.ThreadInfo
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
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

    /** The file picker: a picked file is opened and uploaded (MessageAttachmentLoader). */
    @Suppress("UNCHECKED_CAST")
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) lifecycleScope.launch(block = MessageAttachmentLoader(this, uri, null) as suspend CoroutineScope.() -> Unit)
    }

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
        // Under the title, the thread's class; outside the class (from the notification center) after the thread's title.
        val subtitle = view.requireViewById<TextView>(R.id.chatSubtitle)
        @Suppress("UNCHECKED_CAST")
        val resolver = ChatTitleResolver(4, 0, null) as suspend (ChatState, N7.Outcome<*>, SubtitleSource) -> String
        viewLifecycleOwner.lifecycleScope.launch {
            combine(
                flowOf(ChatState(viewModel.showNotificationHeader)),
                viewModel.currentThread.filterNotNull().map { N7.SuccessOutcome(ThreadInfo(it.title)) },
                viewModel.classDetails.map { SubtitleSource(SubtitleValue(it.name)) },
                resolver,
            ).collect { subtitle.text = it }
        }

        // The messages, newest at the bottom, page in once the thread has loaded.
        val adapter = MessagesAdapter(::onMessageClick, ::onMessageLongClick)
        val list = view.requireViewById<RecyclerView>(R.id.rvThreadMessages)
        list.layoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout = true }
        list.adapter = adapter
        // A message that the user sends, or any that arrives while the newest row is shown, comes into view at the newest end;
        // a user who has scrolled back to older messages is left there.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val newestShown = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0
                if (positionStart == 0 && (newestShown || adapter.peek(0)?.createdBy?.userId == viewModel.roomsUser().value.id)) list.scrollToPosition(0)
            }
        })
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
        // The message's attachments: each opens on a tap and has its remove button; at most 10 are taken.
        view.requireViewById<View>(R.id.btnAttach).setOnClickListener { picker.launch("*/*") }
        val attachments = view.requireViewById<ViewGroup>(R.id.attachmentsList)
        viewModel.attachmentsStateNew.observe(viewLifecycleOwner) { list ->
            attachments.removeAllViews()
            list.forEach { attachment ->
                attachments.addView(TextView(requireContext()).apply { text = attachment.name; setOnClickListener { viewModel.handleAction(OpenAttachmentAction(attachment)) } })
                attachments.addView(TextView(requireContext()).apply {
                    text = getString(R.string.chat_remove_attachment, attachment.name)
                    setOnClickListener { viewModel.handleAction(RemoveAttachmentAction(attachment)) }
                })
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openAttachment.collect { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url))) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.attachmentLimitReached.collect { Toast.makeText(requireContext(), R.string.chat_attachments_limit, Toast.LENGTH_SHORT).show() }
        }
        val composer = view.requireViewById<EditText>(R.id.etMessage)
        view.requireViewById<View>(R.id.btnSend).setOnClickListener {
            // A message being edited takes the composer's text instead of a new message.
            editing?.let { viewModel.editMessage(it, composer.text.toString()) } ?: viewModel.handleAction(SendAction(composer.text.toString()))
            editing = null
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

    /** The user's message whose content the composer holds to change it, if any. */
    private var editing: MessageUI? = null

    /** A sent message opens its options: the user's own may be edited or deleted, another's reported. */
    private fun onMessageLongClick(message: MessageUI) {
        if (message.status == 2) return
        val own = message.createdBy.userId == viewModel.roomsUser().value.id
        MessageOptionsBottomSheetDialog(message, own) { onMessageOption(message, it) }
            .show(childFragmentManager, MessageOptionsBottomSheetDialog.TAG)
    }

    private fun onMessageOption(message: MessageUI, option: MessageOption) {
        when (option) {
            MessageOption.COPY -> {
                requireContext().getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(message.content, message.content))
                Toast.makeText(requireContext(), R.string.chat_copied, Toast.LENGTH_SHORT).show()
            }
            MessageOption.EDIT -> {
                editing = message
                requireView().requireViewById<EditText>(R.id.etMessage).setText(message.content)
            }
            MessageOption.VIEW_DETAILS ->
                findNavController().navigate(R.id.messagesThreadDetails, bundleOf("item" to message, "thread" to viewModel.currentThread.value))
            MessageOption.DELETE -> viewModel.deleteSentMessage(message)
            MessageOption.FLAG ->
                findNavController().navigate(R.id.reportMessage, bundleOf("item" to message, "thread" to viewModel.currentThread.value))
            MessageOption.RESOLVE_FLAG -> viewModel.resolveFlag(message, true)
            MessageOption.UNRESOLVE_FLAG -> viewModel.resolveFlag(message, false)
        }
    }

    /** Leaving the screen leaves the thread; a screen opened over it (a message's details) keeps it joined. */
    override fun onDestroy() {
        viewModel.onThreadLeft()
        super.onDestroy()
    }

    /**
     * The messages' rows: the text, and who wrote it or that it was not sent. Each store write brings a new page generation, and
     * the next one cancels the one being shown; the diff runs on the main thread, so a generation is never taken without the list
     * being told of its changes.
     */
    private class MessagesAdapter(private val click: (MessageUI) -> Unit, private val longClick: (MessageUI) -> Unit) :
        PagingDataAdapter<MessageUI, RecyclerView.ViewHolder>(SameMessage, kotlinx.coroutines.Dispatchers.Main, kotlinx.coroutines.Dispatchers.Main) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = getItem(position) ?: return
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text = message.content
            holder.itemView.requireViewById<TextView>(android.R.id.text2).text =
                if (message.status == 2) holder.itemView.context.getString(R.string.chat_message_not_sent) else message.createdBy.name
            holder.itemView.setOnClickListener { click(message) }
            holder.itemView.setOnLongClickListener { longClick(message); true }
        }
    }

    private object SameMessage : DiffUtil.ItemCallback<MessageUI>() {
        override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem.deliveryId == newItem.deliveryId

        override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem == newItem
    }
}
