/*
 * Callback that branches on a fixed action number and casts its argument to match. Actions 0 and 1
 * take an AppUpdateInfo, 2 takes a non-null Int for padding, and anything else takes a FormV2UI to
 * navigate to. A value of the wrong type throws a ClassCastException.
 */
package app.main.sections

import android.content.IntentSender
import android.widget.Toast
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.spartanburgsc.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import navigation.FormV2DetailsDirection
import timber.log.Timber
import views.adjustPadding

class UpdateResultHandler(
    private val activity: MainActivity,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val info = value as AppUpdateInfo
                // Resumes a flexible update only when one started by the app is still in progress,
                // and reports through updateResultLauncher.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    activity.appUpdateManager.startUpdateFlowForResult(
                        info,
                        activity.updateResultLauncher,
                        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                    )
                }
            }

            1 -> {
                val info = value as AppUpdateInfo
                Timber.i("Check Update:" + info.availableVersionCode() + info.updateAvailability())

                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    try {
                        val manager = activity.appUpdateManager
                        // The install state listener is registered before the flow starts, so the
                        // download's state changes reach it from the start.
                        manager.registerListener(activity.installStateListener)
                        // Launches the flexible update flow through intentSenderStarter with
                        // request code 0; a SendIntentException shows the retry toast.
                        manager.startUpdateFlowForResult(
                            info,
                            activity.intentSenderStarter,
                            AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                            0
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Toast.makeText(
                            activity.applicationContext,
                            R.string.something_went_wrong_try_again,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Returning skips the no-update log; any other availability, or a flexible
                    // type that is not allowed, reaches that log.
                    return
                }
                Timber.i("Check Update: No Update Available")
            }

            2 -> {
                // A null value fails at !! with a NullPointerException.
                adjustPadding(activity.binding.root, (value as Int?)!!, true)
            }

            else -> {
                val form = value as FormV2UI
                activity.navController.navigate(FormV2DetailsDirection(form))
            }
        }
    }
}
