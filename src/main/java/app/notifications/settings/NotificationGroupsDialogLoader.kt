package app.notifications.settings

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.spartanburgsc.R

/**
 * Loads the notification groups and shows them in a selection bottom sheet,
 * with the groups that are already selected checked.
 */
internal class NotificationGroupsDialogLoader(
    private val fragment: NotificationsSettingsFragment,
) {
    suspend fun load() {
        val viewModel = fragment.viewModel
        val current = viewModel.loadGroups()
        // The groups are copied into a new list so that the options and the preselected items are
        // both built from the same snapshot.
        val groups = ArrayList(current)

        val factory = SelectionBottomSheetDialog.Companion

        val fm = fragment.parentFragmentManager

        val title = fragment.requireContext().getString(
            R.string.groups)

        val items = viewModel.loadGroupOptions(groups).toTypedArray()
        val selection = groups.filter { it.isSelected }.toTypedArray()
        val result = factory.show(fm, title, items, selection)
        // The fragment gets the result only from the confirm callback, not when the dialog first
        // opens.
        result.onConfirm = {
            fragment.onGroupsChanged(result)
        }
    }
}
