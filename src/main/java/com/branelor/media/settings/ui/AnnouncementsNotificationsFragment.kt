package com.branelor.media.settings.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.notifications.settings.AnnouncementsViewModelProvider
import app.notifications.settings.NotificationChannelViewModel
import app.notifications.settings.NotificationsViewModel2
import databinding.ScrollTargetD

/**
 * The announcements notification settings: which channels (e-mail, SMS) announcements use.
 */
class AnnouncementsNotificationsFragment : Fragment() {
    /**
     * The channel state, shared through the activity with the SMS sign-up dialog.
     */
    val viewModel: NotificationChannelViewModel by createViewModelLazy(
        NotificationChannelViewModel::class,
        { AnnouncementsViewModelProvider(this, 0)() as ViewModelStore },
        { AnnouncementsViewModelProvider(this, 1)() as CreationExtras },
        { AnnouncementsViewModelProvider(this, 2)() as ViewModelProvider.Factory },
    )

    /**
     * Saves channel choices and verifies phone numbers; scoped to this screen.
     */
    val notificationsViewModel2: Lazy<NotificationsViewModel2> =
        viewModels(ownerProducer = { AnnouncementsViewModelProvider(this, 3)() as ViewModelStoreOwner })

    /**
     * The screen's views while they exist.
     */
    @JvmField
    var announcementsSwitchBinding: ScrollTargetD? = null
}
