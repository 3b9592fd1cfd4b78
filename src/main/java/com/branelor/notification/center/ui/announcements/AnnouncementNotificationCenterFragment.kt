package com.branelor.notification.center.ui.announcements

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import notificationcenter.ui.viewmodel.MessagesViewModel

/**
 * The Announcements tab of the notification center; choosing an announcement goes through
 * [viewModel].
 */
class AnnouncementNotificationCenterFragment : Fragment() {
    val viewModel: MessagesViewModel by viewModels()
}
