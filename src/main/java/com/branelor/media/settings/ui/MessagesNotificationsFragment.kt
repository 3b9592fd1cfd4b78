/*
 * Builds the messages settings view. onCreateView inflates the layout and keeps the messages
 * switch in a binding. onViewCreated gives the back button and the switch the same listener class,
 * with different second arguments. It also feeds each value of the view model's enabled flow to an
 * updater while the view lives.
 */
package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.notifications.settings.MessagesNotificationsClickListener
import app.notifications.settings.MessagesSwitchUpdater
import app.notifications.settings.MessagesViewModel
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch
import messages.NotificationsBinding

/**
 * The messages notification settings: one switch for notifications about new messages, and the
 * way back. Its view model comes from the app component.
 */
class MessagesNotificationsFragment : Fragment() {
    /**
     * Lazy so the activity is only read once the fragment is attached; viewModelFlow below
     * resolves through this factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    @JvmField
    val viewModelFlow: Lazy<MessagesViewModel> = viewModels()

    /**
     * The screen's views while they exist.
     */
    @JvmField
    var messagesSwitchBinding: NotificationsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_messages_settings, container, false)
        messagesSwitchBinding = NotificationsBinding(root.requireViewById(R.id.switchMessages))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.btnBack).setOnClickListener(MessagesNotificationsClickListener(this, 0))
        // A click listener, not a checked-change one: a value set on the switch from the flow does
        // not reach it, only a tap does.
        messagesSwitchBinding!!.switchView.setOnClickListener(MessagesNotificationsClickListener(this, 1))
        @Suppress("UNCHECKED_CAST")
        val update = MessagesSwitchUpdater(this, null) as suspend (Boolean) -> Unit
        // Reading value here creates the view model on first use; the collector is cancelled with
        // the view.
        viewLifecycleOwner.lifecycleScope.launch { viewModelFlow.value.messagesNotificationsEnabled.collect { update(it) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messagesSwitchBinding = null
    }
}
