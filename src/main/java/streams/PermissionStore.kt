package streams

import android.content.SharedPreferences

/**
 * Remembers which runtime permissions the app has asked the user for.
 */
class PermissionStore(private val preferences: SharedPreferences) {

    fun wasRequested(permission: String): Boolean = preferences.getBoolean(permission, false)

    fun setRequested(permission: String) {
        preferences.edit().putBoolean(permission, true).apply()
    }
}
