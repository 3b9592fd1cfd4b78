package com.branelor.media.settings.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.notifications.settings.NotificationsViewModel
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import selection.SelectionItem

/**
 * The notification settings screen: schools, notification groups, device, language and time zone.
 */
class NotificationsSettingsFragment : Fragment() {
    val viewModel: NotificationsViewModel by viewModels()

    /** Saves the groups confirmed in the groups sheet. */
    fun onGroupsChanged(result: SelectionBottomSheetDialog) {
        viewModel.saveGroups(result.viewModel.savedSelection.filterIsInstance<SelectionItem>())
    }
}
