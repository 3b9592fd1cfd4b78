/*
 * Passes when the rooms feature is disabled; otherwise suspends until the submit repository flow
 * emits a non-null signed-in flag, and returns it.
 */
package app.main.sections

import c6.FeatureSettings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun SplashViewModel.roomsLoginCheck(
    featureSettings: FeatureSettings,
    vm: SplashViewModel,
): Boolean {
    if (!featureSettings.roomsFeature.enabled) return true
    return submitRepository.flow()
        .map { it.isSignedIn }
        .filterNotNull()
        .first()
}
