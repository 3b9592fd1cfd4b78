package app.classes.selection

import android.content.SharedPreferences

/**
 * Stores values in the given shared preferences.
 */
class DocumentDetailsViewModel(private val preferences: SharedPreferences) {

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
