package app.classes.selection

import android.content.SharedPreferences

/**
 * Stores and reads values in the given shared preferences.
 */
class DocumentDetailsViewModel(private val preferences: SharedPreferences) {

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = preferences.getString(key, null)
}
