package com.branelor.notification.center.ui.messages

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.messages.MessagesAdapter
import notificationcenter.ui.viewmodel.MessagesViewModel

/**
 * The Messages tab of the notification center: the paged list of message threads.
 */
class MessagesNotificationsFragment : Fragment() {
    val viewModel: MessagesViewModel by viewModels()

    /** Lists the messages; a tap opens the message's thread through [viewModel]. */
    val listAdapter: MessagesAdapter by lazy { MessagesAdapter(viewModel) }
}
