/*
 * Builds the announcements settings view by hand. onCreateView inflates the layout and wraps its
 * switches, button and description in a binding. onViewCreated starts collectors in the view
 * lifecycle's scope that push the channel state's e-mail flag, load state and country into the
 * views, and sets listeners that send the user's changes back. Both view models resolve through
 * the same provider calls for store, extras and factory. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewmodel.CreationExtras
import app.notifications.settings.AnnouncementsSwitchUpdater
import app.notifications.settings.AnnouncementsViewModelProvider
import app.notifications.settings.CardVisibilityUpdater
import app.notifications.settings.ConsumerFunction
import app.notifications.settings.CountryNameUpdater
import app.notifications.settings.CountryState
import app.notifications.settings.NotificationChannelViewModel
import app.notifications.settings.AnnouncementChannelsViewModel
import app.notifications.settings.announcementsPreferenceCollector
import app.notifications.settings.announcementsToggleCoroutine
import app.schools.menu.SchoolsMenuCheckListener
import cards.CardBinding
import com.branelor.spartanburgsc.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.switchmaterial.SwitchMaterial
import databinding.FragmentAnnouncementsNotificationsBinding
import kotlinx.coroutines.launch
import models.NotificationChannel

/**
 * The announcements notification settings: which channels (e-mail, SMS) announcements use. The
 * e-mail switch saves its channel; the SMS switch and the enable button open the SMS sign-up
 * dialog (or save the opt-out); a refused number shows its error here.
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
     * Saves channel choices and verifies phone numbers; from the app component, shared through the
     * activity with the SMS sign-up dialog, whose verification errors this screen shows.
     */
    val announcementChannelsViewModel: Lazy<AnnouncementChannelsViewModel> = createViewModelLazy(
        AnnouncementChannelsViewModel::class,
        { AnnouncementsViewModelProvider(this, 0)() as ViewModelStore },
        { AnnouncementsViewModelProvider(this, 1)() as CreationExtras },
        { AnnouncementsViewModelProvider(this, 2)() as ViewModelProvider.Factory },
    )

    /**
     * The screen's views while they exist.
     */
    @JvmField
    var announcementsSwitchBinding: FragmentAnnouncementsNotificationsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireViewById throws if an id is missing from the inflated layout, so a layout without
        // these views fails at creation rather than on first use.
        val root = inflater.inflate(R.layout.fragment_announcements_notifications, container, false) as ConstraintLayout
        announcementsSwitchBinding = FragmentAnnouncementsNotificationsBinding(
            root,
            root.requireViewById<SwitchMaterial>(R.id.switchView),
            root.requireViewById<SwitchMaterial>(R.id.switchSmsNotification),
            root.requireViewById<Button>(R.id.btnEnableSmsNotifications),
            root.requireViewById<TextView>(R.id.tvSmsDescription),
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! holds because onCreateView has just set the field; listeners and collectors
        // capture this local copy, not the field that onDestroyView clears.
        val binding = announcementsSwitchBinding!!
        val cards = CardBinding(
            view.requireViewById<MaterialCardView>(R.id.firstCard),
            view.requireViewById<MaterialCardView>(R.id.secondCard),
            view.requireViewById<TextView>(R.id.countryNameView),
        )
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { announcementsPreferenceCollector(this@AnnouncementsNotificationsFragment, binding) }
        scope.launch { announcementsToggleCoroutine(binding, this@AnnouncementsNotificationsFragment) }
        // Each updater is cast to a suspend function and called with every value its flow emits;
        // the three collectors run side by side and stop with the view.
        @Suppress("UNCHECKED_CAST")
        scope.launch {
            val update = AnnouncementsSwitchUpdater(this@AnnouncementsNotificationsFragment, null) as suspend (Boolean) -> Unit
            viewModel.isEmailEnabled.collect { update(it) }
        }
        @Suppress("UNCHECKED_CAST")
        scope.launch {
            val update = CardVisibilityUpdater(cards, null) as suspend (Boolean) -> Unit
            viewModel.preferencesLoaded.collect { update(it) }
        }
        @Suppress("UNCHECKED_CAST")
        scope.launch {
            val update = CountryNameUpdater(cards, null) as suspend (CountryState) -> Unit
            viewModel.countryState.collect { update(it) }
        }
        // OnCheckedChangeListener fires for changes made in code as well as taps, and each call
        // saves the e-mail channel, passing the channel state so the save can update it.
        binding.switchView.setOnCheckedChangeListener { _, checked ->
            announcementChannelsViewModel.value.saveChannelPreference(checked, NotificationChannel.EMAIL, viewModel)
        }
        binding.switchSmsNotification.setOnCheckedChangeListener(SchoolsMenuCheckListener(1, this, binding))
        val enableSms = ConsumerFunction(1, this, binding)
        // The button and the error observer use the same handler class, built with different first
        // arguments (1 here, 0 below), and the button passes it null.
        binding.btnEnableSmsNotifications.setOnClickListener { enableSms(null) }
        val showError = ConsumerFunction(0, this, binding)
        // The map turns the error into a flag, true when one is set, so the handler only learns
        // whether an error exists; observing on viewLifecycleOwner stops it with the view.
        announcementChannelsViewModel.value.verifyErrorState.map { it != null }.observe(viewLifecycleOwner) { showError(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the fragment keeps no views once they are destroyed.
        announcementsSwitchBinding = null
    }
}
