package com.branelor.media.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.actions.LambdaSwitchAction
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R

/**
 * The settings screen; its view model comes from the app component.
 * Opening it marks the settings as seen (LambdaSwitchAction kind 14); its notifications row opens
 * the notification settings, its terms row the terms of use.
 */
class SettingsFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: SettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LambdaSwitchAction(14, this)()
        view.requireViewById<View>(R.id.tvNotifications).setOnClickListener {
            findNavController().navigate(R.id.notificationsFragment)
        }
        view.requireViewById<View>(R.id.tvTerms).setOnClickListener { findNavController().navigate(R.id.consultTerms) }
    }
}
