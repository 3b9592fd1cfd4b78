package streams

import android.content.SharedPreferences

/**
 * Remembers which runtime permissions the app has asked the user for.
 */
class PermissionStore(private val preferences: SharedPreferences) {

    fun wasRequested(permission: String): Boolean = preferences.getBoolean(permission, false)

    /** True once [key] has been recorded, under the name the combined feed reads it by. */
    fun isSet(key: String): Boolean = wasRequested(key)

    fun setRequested(permission: String) {
        preferences.edit().putBoolean(permission, true).apply()
    }
}
