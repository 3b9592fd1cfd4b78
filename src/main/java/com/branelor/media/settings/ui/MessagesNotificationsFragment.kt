package com.branelor.media.settings.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.notifications.settings.MessagesViewModel
import messages.NotificationsBinding

/**
 * The messages notification settings: one switch for notifications about new messages.
 */
class MessagesNotificationsFragment : Fragment() {
    @JvmField
    val viewModelFlow: Lazy<MessagesViewModel> = viewModels()

    /**
     * The screen's views while they exist.
     */
    @JvmField
    var messagesSwitchBinding: NotificationsBinding? = null
}
