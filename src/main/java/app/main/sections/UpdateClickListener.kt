/*
 * Click handler for update controls. Action 0 tells the activity's update manager to complete an
 * update; any other action reads managerFunctions and logs a debug line.
 */
package app.main.sections

import android.view.View
import com.branelor.app.main.activity.MainActivity
import timber.log.Timber

class UpdateClickListener(
    private val activity: MainActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.appUpdateManager.completeUpdate()
            }

            else -> {
                // Reading the property fails fast when it has not been initialized.
                activity.managerFunctions
                Timber.d("Manager it is not available on this")
            }
        }
    }
}
