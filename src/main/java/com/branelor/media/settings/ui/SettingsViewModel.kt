package com.branelor.media.settings.ui

import androidx.lifecycle.ViewModel
import preferences.SharedPreferencesManager

/**
 * The settings screen's state: the app's stored settings, such as whether the settings hint was
 * seen.
 */
class SettingsViewModel(val preferences: SharedPreferencesManager) : ViewModel()
