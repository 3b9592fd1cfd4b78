package app.actions

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import navigation.HeaderViewModel
import preferences.SharedPreferencesManager

/**
 * The stored preferences the manager reads, for writing flags such as hints already seen.
 */
internal val SharedPreferencesManager.sharedPreferences: SharedPreferences
    get() = preferences

/**
 * The activity's shared navigation state, as the class info screen's header needs it.
 */
internal val ClassInfoFragment.navigationViewModel: HeaderViewModel
    get() = ViewModelProvider(requireActivity())[HeaderViewModel::class.java]
