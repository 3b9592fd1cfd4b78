package com.branelor.media.settings.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.notifications.settings.NotificationsViewModel

/**
 * The notification settings screen: schools, notification groups, device, language and time zone.
 */
class NotificationsSettingsFragment : Fragment() {
    val viewModel: NotificationsViewModel by viewModels()
}
