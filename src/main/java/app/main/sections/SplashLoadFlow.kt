/*
 * Runs the splash load: fetches the subscription feature settings, runs the media and rooms checks
 * concurrently, then either loads content from saved arguments and navigates on, or shows the
 * splash error.
 */
package app.main.sections

import N7.FailureOutcome
import N7.SuccessOutcome
import c6.FeatureSettings
import com.branelor.spartanburgsc.R
import i5.ContentParams
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun SplashViewModel.splashLoadFlow() {
    // A failed subscriptions fetch ends the flow silently, with no message and no navigation.
    val settings: FeatureSettings = when (val result = getSubscriptionsUseCase()) {
        is FailureOutcome -> return
        is SuccessOutcome -> result.data
    }
    coroutineScope {
        // Both checks start together; the media result is awaited first.
        val media = async { startupFeatureCheck(settings, this@splashLoadFlow) }
        val rooms = async { roomsLoginCheck(settings, this@splashLoadFlow) }
        // With && a failed media check skips awaiting rooms, yet coroutineScope still waits for
        // the rooms child before returning.
        val allEnabledAndSignedIn = media.await() && rooms.await()
        if (allEnabledAndSignedIn) {
            // Each argument is null unless its key is present in the saved state handle.
            val params = ContentParams(
                organizationId = savedStateHandle.get<String>("secondaryOrgId")
                    .takeIf { savedStateHandle.contains("secondaryOrgId") },
                content = savedStateHandle.get<String>("content")
                    .takeIf { savedStateHandle.contains("content") },
                contentType = savedStateHandle.get<String>("contentType")
                    .takeIf { savedStateHandle.contains("contentType") },
            )
            loadContent(params, settings)
            navigateToNext()
        } else {
            messenger.showMessage(R.string.error_splashscreen)
        }
    }
}
