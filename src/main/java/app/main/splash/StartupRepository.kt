package app.main.splash

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import app.auth.remote.AuthRemoteSource
import app.result.ResultSuccess
import retrofit2.Response
import timber.log.Timber

/**
 * The startup load: the app's mobile settings, which name its tenant, the app's remote settings
 * (the flags), then the rooms session.
 */
class StartupRepository(
    private val remote: AuthRemoteSource,
    private val appId: Int,
    private val submitRepository: SubmitRepository,
    private val settingsSync: flags.RemoteSettingsSync,
    private val versionCode: Int,
) {
    var tenantId: Int? = null
        private set

    suspend fun load() {
        val settings = remote.getMobileSettings(appId)
        if (settings is ResultSuccess) tenantId = settings.value.tenantId else Timber.w("Mobile settings failed")
        if (settingsSync.fetchAndCache(versionCode) is result.ResultError) Timber.w("Remote settings failed")
        submitRepository.refresh()
    }

    /**
     * A call to the school backend for the loaded tenant: its body, or a failure when no tenant is
     * loaded, the call fails or it answers without a body.
     */
    suspend fun <T : Any> tenantCall(call: suspend (tenantId: Int) -> Response<T>): Outcome<T> {
        val tenantId = tenantId ?: return FailureOutcome()
        return bodyOutcome { call(tenantId) }
    }
}

/** A call's body, or a failure when the call fails or it answers without a body. */
suspend fun <T : Any> bodyOutcome(call: suspend () -> Response<T>): Outcome<T> {
    val response = runCatching { call() }.getOrNull()
    val body = response?.body()
    if (response?.isSuccessful != true || body == null) return FailureOutcome()
    return SuccessOutcome(body)
}
