package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.notifications.settings.NotificationGroupsDialogLoader
import app.notifications.settings.NotificationsViewModel
import com.branelor.app.SchoolApp
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch
import selection.SelectionItem

/**
 * The notification settings screen: schools, notification groups, device, language and time zone.
 * Its view model comes from the app component. Its groups
 * row shows the chosen groups; a tap opens the groups sheet.
 */
class NotificationsSettingsFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: NotificationsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notifications_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val groups = view.requireViewById<TextView>(R.id.tvGroups)
        viewModel.notificationGroups.observe(viewLifecycleOwner) { groups.text = it as CharSequence }
        view.requireViewById<View>(R.id.llGroups).setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { NotificationGroupsDialogLoader(this@NotificationsSettingsFragment).load() }
        }
    }

    /** Saves the groups confirmed in the groups sheet. */
    fun onGroupsChanged(result: SelectionBottomSheetDialog) {
        viewModel.saveGroups(result.viewModel.savedSelection.filterIsInstance<SelectionItem>())
    }
}
