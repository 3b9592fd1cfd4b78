package app.main.splash

import app.auth.remote.AuthRemoteSource
import app.result.ResultSuccess
import timber.log.Timber

/**
 * The startup load: the app's mobile settings, which name its tenant, then the rooms session.
 */
class StartupRepository(
    private val remote: AuthRemoteSource,
    private val appId: Int,
    private val submitRepository: SubmitRepository,
) {
    var tenantId: Int? = null
        private set

    suspend fun load() {
        val settings = remote.getMobileSettings(appId)
        if (settings is ResultSuccess) tenantId = settings.value.tenantId else Timber.w("Mobile settings failed")
        submitRepository.refresh()
    }
}
