package com.branelor.media.settings.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/**
 * The settings screen.
 */
class SettingsFragment : Fragment() {
    val viewModel: SettingsViewModel by viewModels()
}
