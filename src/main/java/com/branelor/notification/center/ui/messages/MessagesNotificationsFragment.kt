package com.branelor.notification.center.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessagesListBinding
import app.messages.ActivityViewModelAccessor
import app.messages.MessagesAdapter
import app.messages.MessagesFlowCollector
import app.messages.MessagesRefreshCollector
import app.messages.MessagesStatusCollector
import app.messages.MessagesUnreadCollector
import app.messages.NotificationCenterDismissViewModel
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch
import notificationcenter.ui.viewmodel.MessagesViewModel

/**
 * The Messages tab of the notification center: the paged list of message threads.
 */
class MessagesNotificationsFragment : Fragment() {
    val viewModel: MessagesViewModel by viewModels()

    /** Shared through the activity with the rest of the notification center; it can ask to close it. */
    val messagesState: NotificationCenterDismissViewModel by ViewModelLazy(
        NotificationCenterDismissViewModel::class,
        { ActivityViewModelAccessor(this, 0).invoke() as ViewModelStore },
        { ActivityViewModelAccessor(this, 2).invoke() as ViewModelProvider.Factory },
        { ActivityViewModelAccessor(this, 1).invoke() as CreationExtras },
    )

    /** Lists the messages; a tap opens the message's thread through [viewModel]. */
    val listAdapter: MessagesAdapter by lazy { MessagesAdapter(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_messages_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = MessagesListBinding(
            view,
            view.requireViewById<RecyclerView>(R.id.rvMessages),
            MessagesListBinding.EmptyCardBinding(view.requireViewById(R.id.cardEmpty)),
            view.requireViewById(R.id.wlpProgressList),
        )
        binding.rvMessages.adapter = listAdapter
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { MessagesFlowCollector(this@MessagesNotificationsFragment, binding).collect() }
                launch { MessagesUnreadCollector(this@MessagesNotificationsFragment).collect() }
                launch { MessagesStatusCollector(this@MessagesNotificationsFragment).collect() }
                launch { MessagesRefreshCollector(this@MessagesNotificationsFragment).collect() }
            }
        }
    }
}
