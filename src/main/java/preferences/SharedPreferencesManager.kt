package preferences

import android.content.SharedPreferences

/**
 * Reads the app's settings from [preferences].
 */
class SharedPreferencesManager(val preferences: SharedPreferences) {
    /**
     * The string stored under [key], or [default] when none is stored.
     */
    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default
}
