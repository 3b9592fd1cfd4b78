package streams

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system settings of the app's notifications, where the user can turn them on after
 * declining the permission.
 */
class SettingsNavigator {
    fun open(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}
