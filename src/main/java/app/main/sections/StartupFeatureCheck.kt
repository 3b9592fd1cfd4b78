/*
 * Passes when the media feature is disabled; otherwise passes only if fetching schools succeeds.
 */
package app.main.sections

import c6.FeatureSettings

suspend fun SplashViewModel.startupFeatureCheck(
    featureSettings: FeatureSettings,
    vm: SplashViewModel,
): Boolean {
    if (!featureSettings.mediaFeature.enabled) return true
    return getSchoolsUseCase().let {
        it.isSuccess
    }
}
