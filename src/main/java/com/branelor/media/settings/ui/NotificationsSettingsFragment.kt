/*
 * Ties the settings layout to the view model's LiveData and flows. Each row's text follows its
 * source while the view lives, and row clicks open sheets or navigate. The preferences flow is
 * copied into the activity-scoped channel state, so the announcements screen reads what this
 * screen loaded.
 */
package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.notifications.settings.NotificationChannelViewModel
import app.notifications.settings.NotificationGroupsDialogLoader
import app.notifications.settings.NotificationPreferencesCollector
import app.notifications.settings.NotificationTimeZoneState
import app.notifications.settings.NotificationsToTimezoneDirections
import app.notifications.settings.NotificationsViewModel
import com.branelor.app.SchoolApp
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch
import models.School
import notifications.PreferencesState
import selection.SelectionItem

/**
 * The notification settings screen: schools, notification groups, device, language and time zone.
 * Its view model comes from the app component. Its groups
 * row shows the chosen groups; a tap opens the groups sheet. The default school's row opens a
 * sheet of the schools; the time zone's row opens the time zone list; the announcements and
 * messages rows open their screens. The user's preferences fill the announcement channels' state,
 * which the activity shares with the announcements screen.
 */
class NotificationsSettingsFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: NotificationsViewModel by viewModels()

    /**
     * Resolved without the app factory, through the activity's own default provider.
     */
    private val channels: NotificationChannelViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notifications_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val groups = view.requireViewById<TextView>(R.id.tvGroups)
        viewModel.notificationGroups.observe(viewLifecycleOwner) { groups.text = it as CharSequence }
        view.requireViewById<View>(R.id.llGroups).setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { NotificationGroupsDialogLoader(this@NotificationsSettingsFragment).load() }
        }
        val schools = view.requireViewById<TextView>(R.id.tvSchools)
        viewModel.schoolItems.observe(viewLifecycleOwner) { list -> schools.text = list.joinToString(", ") { it.name } }
        val currentSchool = view.requireViewById<TextView>(R.id.tvCurrentSchool)
        viewModel.currentSchool.observe(viewLifecycleOwner) { currentSchool.text = it }
        val defaultSchool = view.requireViewById<TextView>(R.id.tvDefaultSchool)
        viewModel.defaultSchoolId.observe(viewLifecycleOwner) { defaultSchool.text = (it as School?)?.name.orEmpty() }
        // An empty observer keeps schoolOptions active, so that showSchools finds a value to read
        // when the sheet opens.
        viewModel.schoolOptions.observe(viewLifecycleOwner) {}
        view.requireViewById<View>(R.id.llDefaultSchool).setOnClickListener { showSchools() }
        val device = view.requireViewById<CompoundButton>(R.id.swDevice)
        // A null state counts as off.
        viewModel.deviceState.observe(viewLifecycleOwner) { device.isChecked = it == true }
        val timeZone = view.requireViewById<TextView>(R.id.tvTimeZone)
        viewLifecycleOwner.lifecycleScope.launch {
            // The state is cast to NotificationTimeZoneState; a null time zone shows as empty
            // text.
            viewModel.stateView.collect { timeZone.text = (it as NotificationTimeZoneState).timeZone.orEmpty() }
        }
        view.requireViewById<View>(R.id.llTimeZone).setOnClickListener {
            // Read at tap time, so the time zone list starts from the current value; when none is
            // set it gets an empty string.
            val state = viewModel.stateView.value as NotificationTimeZoneState
            findNavController().navigate(NotificationsToTimezoneDirections(state.timeZone.orEmpty()))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notificationPreferences.collect { preferences ->
                channels.preferencesLoaded.value = preferences != null
                @Suppress("UNCHECKED_CAST")
                if (preferences != null) (NotificationPreferencesCollector(channels, null) as suspend (PreferencesState) -> Unit)(preferences)
            }
        }
        view.requireViewById<View>(R.id.tvAnnouncements).setOnClickListener { findNavController().navigate(R.id.announcementsNotifications) }
        view.requireViewById<View>(R.id.tvMessages).setOnClickListener { findNavController().navigate(R.id.messagesNotifications) }
    }

    /** The schools' sheet, with the default school checked; the last school checked becomes the default. */
    private fun showSchools() {
        // A null list gives no options, and entries that are not SelectionItem are dropped.
        val options = (viewModel.schoolOptions.value as List<*>?).orEmpty().filterIsInstance<SelectionItem>()
        // Null when no default is set; then no option matches, so the sheet opens with nothing
        // checked.
        val current = (viewModel.defaultSchoolId.value as School?)?.id
        val sheet = SelectionBottomSheetDialog.show(
            parentFragmentManager, getString(R.string.default_school), options.toTypedArray(),
            options.filter { it.id == current }.toTypedArray(),
        )
        // Takes the last checked item whose id differs from the current default. For example, with
        // default A and a selection of [A, B, C], C is saved; with [A] or an empty selection,
        // nothing is saved.
        sheet.onConfirm = {
            sheet.viewModel.savedSelection.filterIsInstance<SelectionItem>().lastOrNull { it.id != current }?.let { viewModel.setDefaultSchool(it.id) }
        }
    }

    /** Saves the groups confirmed in the groups sheet. */
    fun onGroupsChanged(result: SelectionBottomSheetDialog) {
        // Entries that are not SelectionItem are dropped before the groups are saved.
        viewModel.saveGroups(result.viewModel.savedSelection.filterIsInstance<SelectionItem>())
    }
}
