package app.main.splash

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import app.auth.api.AuthApi
import c6.FeatureSetting
import c6.FeatureSettings
import com.branelor.auth.provider.data.remote.retrofit.models.SubscriptionFlagDTO

/**
 * The tenant's subscriptions as feature settings: media is on when subscribed, rooms and the
 * school app when enabled for mobile.
 */
class GetSubscriptionsUseCase(
    private val api: AuthApi,
    private val startupRepository: StartupRepository,
) {
    suspend operator fun invoke(): Outcome<FeatureSettings> {
        val tenantId = startupRepository.tenantId ?: return FailureOutcome()
        val response = try {
            api.getSubscriptions(tenantId)
        } catch (e: Exception) {
            return FailureOutcome()
        }
        if (!response.isSuccessful) return FailureOutcome()
        val subscriptions = response.body()?.subscriptions.orEmpty()
        val media = subscriptions.find { it.name == MEDIA }
        val rooms = subscriptions.find { it.name == ROOMS }
        val schoolApp = subscriptions.find { it.name == SCHOOL_APP }
        return SuccessOutcome(
            FeatureSettings(
                FeatureSetting(media?.settings.settingsMap(), media != null),
                FeatureSetting(rooms?.settings.settingsMap(), rooms?.mobileEnabled == true),
                FeatureSetting(schoolApp?.settings.settingsMap(), schoolApp?.mobileEnabled == true),
                subscriptions.filter { it.name !in listOf(MEDIA, ROOMS, SCHOOL_APP) }
                    .map { FeatureSetting(it.settings.settingsMap(), false) },
            )
        )
    }

    private fun List<SubscriptionFlagDTO>?.settingsMap(): Map<String, Boolean> =
        orEmpty().mapNotNull { flag -> flag.name?.let { it to (flag.enabled == true) } }.toMap()

    private companion object {
        const val MEDIA = "media"
        const val ROOMS = "rooms"
        const val SCHOOL_APP = "mobile_school_app"
    }
}
