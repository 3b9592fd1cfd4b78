/*
 * Maps the result code of an update flow launched through the activity's result API to a short
 * toast on the activity's application context.
 */
package app.main.sections

import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.branelor.app.main.activity.MainActivity
import com.branelor.spartanburgsc.R

class InstallResultListener(
    private val activity: MainActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // -1 is Android's RESULT_OK and shows the started message. Both 0 and 1 show the failed
        // message. Any other code matches no branch and shows nothing.
        when (result.resultCode) {
            -1 -> {
                Toast.makeText(
                    activity.applicationContext,
                    R.string.update_download_started,
                    Toast.LENGTH_SHORT
                ).show()
            }

            0 -> {
                Toast.makeText(
                    activity.applicationContext,
                    R.string.update_download_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }

            1 -> {
                Toast.makeText(
                    activity.applicationContext,
                    R.string.update_download_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
