package sources

import androidx.fragment.app.Fragment

/**
 * The documents options sheet's permission helper (the Hilt base takes it from the singleton
 * component): asks for [permission] and runs [onGranted] once it is held; otherwise passes a
 * message to [onRationale] (the user declined before) or [onDenied].
 */
interface DocumentSource {
    fun requestPermission(
        fragment: Fragment,
        permission: String,
        onRationale: (String) -> Unit,
        onGranted: () -> Any?,
        onDenied: (String) -> Unit,
    )
}
