package app.main.splash

import app.auth.api.AuthApi
import timber.log.Timber

/**
 * The startup load: the app's mobile settings, which name its tenant, then the rooms session.
 */
class StartupRepository(
    private val api: AuthApi,
    private val appId: Int,
    private val submitRepository: SubmitRepository,
) {
    var tenantId: Int? = null
        private set

    suspend fun load() {
        try {
            val response = api.getMobileSettings(appId)
            if (response.isSuccessful) tenantId = response.body()?.tenantId
        } catch (e: Exception) {
            Timber.w(e, "Mobile settings failed")
        }
        submitRepository.refresh()
    }
}
