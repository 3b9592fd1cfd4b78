package T8

import com.branelor.spartanburgsc.databinding.FragmentCombinedFeedBinding
import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.actions.LambdaSwitchAction
import com.branelor.media.combined.feed.ui.CombinedFeedFragment
import com.branelor.spartanburgsc.R
import permission.PermissionCallback
import permission.PermissionDialog

/**
 * The buttons of the combined feed's notification prompt: [kind] 0 accepts, 1 cancels. The first
 * accept asks Android for the permission; later ones show a dialog that offers the app's
 * notification settings, as Android shows no dialog again. Cancel records "not now" and puts the
 * prompt away.
 */
class PermissionClickListener(
    private val binding: FragmentCombinedFeedBinding,
    private val fragment: CombinedFeedFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val preferences = fragment.viewModel.preferences
        if (kind == 0) {
            if (preferences.isSet(Manifest.permission.POST_NOTIFICATIONS)) {
                // The dialog says the permission is off; its accept opens the app's notification
                // settings and its decline just closes it.
                val activity = fragment.requireActivity()
                PermissionDialog.show(activity, fragment.getString(R.string.notification_permission_name), "", object : PermissionCallback {
                    override fun onAccept() {
                        activity.startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName),
                        )
                    }

                    override fun onDecline() {}
                })
            } else {
                preferences.setRequested(Manifest.permission.POST_NOTIFICATIONS)
                fragment.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            preferences.setRequested("not_now_notifications")
            // Kinds that LambdaSwitchAction doesn't list hide the prompt.
            LambdaSwitchAction(19, binding.permissionPrompt)()
            fragment.viewModel.dismissPermissionPrompt()
        }
    }
}
