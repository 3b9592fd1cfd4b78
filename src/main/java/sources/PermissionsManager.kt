package sources

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.branelor.spartanburgsc.R
import java.util.UUID

/**
 * Asks for runtime permissions for the documents sheet: a held permission runs onGranted at once;
 * one the user declined before gets the "allow it in the settings" message; otherwise the system
 * asks, and the answer runs onGranted or passes the same message to onDenied.
 */
class PermissionsManager : DocumentSource {
    override fun requestPermission(
        fragment: Fragment,
        permission: String,
        onRationale: (String) -> Unit,
        onGranted: () -> Any?,
        onDenied: (String) -> Unit,
    ) {
        val context = fragment.requireContext()
        val message = context.getString(R.string.permission_not_available_message, "")
        when {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> onGranted()
            fragment.shouldShowRequestPermissionRationale(permission) -> onRationale(message)
            else -> {
                // Registered with the activity's registry under a key of its own, as the click
                // comes after the sheet's creation; the registration ends with the answer.
                val registry = fragment.requireActivity().activityResultRegistry
                lateinit var launcher: ActivityResultLauncher<String>
                launcher = registry.register(UUID.randomUUID().toString(), ActivityResultContracts.RequestPermission()) { granted ->
                    launcher.unregister()
                    if (granted) onGranted() else onDenied(message)
                }
                launcher.launch(permission)
            }
        }
    }
}
