/*
 * Builds the thread info screen. The binding is inflated, the members and attachments lists get
 * their adapters, and taps on the switch and the attachments card become ChatThreadViewModel
 * actions. While the view is at least STARTED, the view model's state goes to
 * ThreadInfoStateRenderer and its events go to ThreadInfoAttachmentsNavigator. The view model
 * lives in a store built from viewModelOwner, not in the fragment's own store. The thread id is
 * sent last as ScreenLoadedEvent.
 */
package com.branelor.chat.ui.threadinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.fragments.DispatchLambda
import chat.threadinfo.ChatThreadViewModel
import chat.threadinfo.RefreshAction
import chat.threadinfo.ScreenLoadedEvent
import chat.threadinfo.ThreadInfoArgumentsProvider
import chat.threadinfo.ThreadInfoAttachmentsNavigator
import chat.threadinfo.ThreadInfoFragmentArgs
import chat.threadinfo.ThreadInfoLifecycleCollector
import chat.threadinfo.ThreadInfoStateRenderer
import chat.threadinfo.ThreadInfoViewModelExtras
import chat.threadinfo.ThreadInfoViewModelOwner
import chat.threadinfo.ThreadInfoViewModelStore
import chat.threadinfo.TranslationAction
import com.branelor.spartanburgsc.databinding.FragmentThreadInfoBinding
import kotlinx.coroutines.launch

/**
 * The info screen of a chat thread: its kind, members, attachments and the translate switch;
 * Hilt_ThreadInfoFragment gives it its Hilt wiring. Its arguments are ThreadInfoFragmentArgs.
 */
class ThreadInfoFragment : Hilt_ThreadInfoFragment() {

    /**
     * Created on first use with no locking (NONE), so it must only be read from one thread. The
     * store, factory and extras lambdas below all share this one owner.
     */
    private val viewModelOwner: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE) { ThreadInfoViewModelOwner() }

    /**
     * ViewModelLazy makes or fetches the view model on the first read of viewModel, using the
     * store, factory and extras the three lambdas give.
     */
    val viewModel: ChatThreadViewModel by ViewModelLazy(
        ChatThreadViewModel::class,
        { ThreadInfoViewModelStore(viewModelOwner) },
        { DispatchLambda(10, this, viewModelOwner).invoke() as ViewModelProvider.Factory },
        { ThreadInfoViewModelExtras(viewModelOwner) },
    )

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentThreadInfoBinding

    /**
     * Both adapters are fields, so they outlive a view recreation and are attached again to each
     * new RecyclerView.
     */
    val participantsAdapter = GroupParticipantsAdapter()

    val attachmentsAdapter = ThreadAttachmentsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentThreadInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = ThreadInfoFragmentArgs.fromBundle(ThreadInfoArgumentsProvider())
        binding.rvMembers.adapter = participantsAdapter
        binding.rvAttachments.adapter = attachmentsAdapter
        // Only a change made by the user is sent; rendering the state sets the switch too.
        binding.translateSwitch.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) viewModel.dispatchAction(TranslationAction(checked))
        }
        binding.cardAttachments.setOnClickListener { viewModel.dispatchAction(RefreshAction) }
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view stops and launches them
            // again when it restarts, so nothing is rendered while the screen is stopped.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { ThreadInfoStateRenderer(it) } }
                launch { viewModel.eventBus.collect { ThreadInfoAttachmentsNavigator(it) } }
            }
        }
        // Launched without repeatOnLifecycle, this keeps running until the view's lifecycle is
        // destroyed.
        owner.lifecycleScope.launch { ThreadInfoLifecycleCollector() }
        // In onViewCreated the view is only CREATED, so this event is dispatched before either
        // collector starts. It is sent on every view creation, so returning to the screen loads
        // the thread again.
        viewModel.dispatchAction(ScreenLoadedEvent(args.threadId))
    }
}
