package T8

import Ib.ScrollTargetB
import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.branelor.media.combined.feed.ui.CombinedFeedFragment

/**
 * The buttons of the combined feed's notification prompt: [kind] 0 accepts, 1 cancels. The first
 * accept asks Android for the permission; later ones open the app's notification settings, as
 * Android shows no dialog again. Cancel records "not now" and puts the prompt away.
 */
class PermissionClickListener(
    private val binding: ScrollTargetB,
    private val fragment: CombinedFeedFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val preferences = fragment.viewModel.preferences
        if (kind == 0) {
            if (preferences.isSet(Manifest.permission.POST_NOTIFICATIONS)) {
                val context = fragment.requireContext()
                fragment.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName),
                )
            } else {
                preferences.setRequested(Manifest.permission.POST_NOTIFICATIONS)
                fragment.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            preferences.setRequested("not_now_notifications")
            binding.permissionPrompt.visibility = View.GONE
            fragment.viewModel.dismissPermissionPrompt()
        }
    }
}
