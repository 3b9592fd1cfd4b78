package app.main.splash

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import app.auth.remote.AuthRemoteSource
import app.result.ResultSuccess
import c6.FeatureSettings

/**
 * The tenant's subscriptions as feature settings (AuthRemoteSource.getSubscriptionSettings): media
 * is on when subscribed, rooms and the school app when enabled for mobile.
 */
class GetSubscriptionsUseCase(
    private val remote: AuthRemoteSource,
    private val startupRepository: StartupRepository,
) {
    suspend operator fun invoke(): Outcome<FeatureSettings> {
        val tenantId = startupRepository.tenantId ?: return FailureOutcome()
        val result = remote.getSubscriptionSettings(tenantId)
        return if (result is ResultSuccess) SuccessOutcome(result.value) else FailureOutcome()
    }
}
