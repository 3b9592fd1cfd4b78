/*
 * Shows the notification center's message threads and wires up the tab's controls. The list, the
 * empty card and the progress view go into a MessagesListBinding for the collectors that fill
 * them. The unread checkbox sets the view model's activityFilter, and the count text follows
 * unreadCount. Closing goes through the activity-shared NotificationCenterDismissViewModel rather
 * than this fragment's own view model, so the rest of the notification center sees it. All
 * collectors run only while the view is at least STARTED.
 */
package com.branelor.notification.center.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.ActivityType
import app.databinding.MessagesListBinding
import app.messages.ActivityViewModelAccessor
import app.messages.MessagesAdapter
import app.messages.MessagesFlowCollector
import app.messages.MessagesRefreshCollector
import app.messages.MessagesStatusCollector
import app.messages.MessagesUnreadCollector
import app.messages.NotificationCenterDismissViewModel
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch
import notificationcenter.ui.viewmodel.MessagesViewModel

/**
 * The Messages tab of the notification center: the paged list of message threads, the unread
 * count, the unread filter, the way to the Announcements tab and the close button. Its arguments
 * may name a thread ("chatThreadId") to open at once.
 */
class MessagesNotificationsFragment : Fragment() {

    /**
     * Built from the app's factory on first use, after the fragment is attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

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
        inflater.inflate(R.layout.fragment_notification_center_messages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wraps views found by id instead of inflating a binding, so the layout must hold all four
        // of these ids.
        val binding = MessagesListBinding(
            view,
            view.requireViewById<RecyclerView>(R.id.rvMessages),
            MessagesListBinding.EmptyCardBinding(view.requireViewById(R.id.cardEmpty)),
            view.requireViewById(R.id.wlpProgressList),
        )
        binding.rvMessages.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMessages.adapter = listAdapter
        val unread = view.requireViewById<CompoundButton>(R.id.cbUnread)
        // Checked shows only unread activity; unchecked shows all of it.
        unread.setOnCheckedChangeListener { _, checked ->
            viewModel.activityFilter.value = if (checked) ActivityType.ACTIVITY_FILTER_UNREAD else ActivityType.ACTIVITY_FILTER_ALL
        }
        view.requireViewById<View>(R.id.btnAnnouncements).setOnClickListener { findNavController().navigate(R.id.notificationCenterAnnouncements) }
        // Sets the shared dismiss flag to true; the close itself happens wherever that flag is
        // observed.
        view.requireViewById<View>(R.id.btnClose).setOnClickListener { messagesState.setDismissFlag(true) }
        val count = view.requireViewById<TextView>(R.id.tvUnreadCount)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels every child when the view drops below STARTED and
            // relaunches them all when it starts again. Each collector therefore restarts after
            // the app returns from the background.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The four collectors each get the fragment, the first also gets the binding, and
                // they run side by side.
                launch { MessagesFlowCollector(this@MessagesNotificationsFragment, binding).collect() }
                launch { MessagesUnreadCollector(this@MessagesNotificationsFragment).collect() }
                launch { MessagesStatusCollector(this@MessagesNotificationsFragment).collect() }
                launch { MessagesRefreshCollector(this@MessagesNotificationsFragment).collect() }
                // Formats the unread count into the label each time it changes.
                launch { viewModel.unreadCount.collect { count.text = getString(R.string.notification_center_unread, it) } }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the messages as viewed on every resume, not only the first.
        viewModel.trackMessagesViewed()
    }
}
