package app.dining.locale

import N7.Outcome
import app.notifications.SubscriptionResponse
import kotlinx.coroutines.flow.Flow

/**
 * The user's subscriptions to the tenant's schools: [invoke] follows each school's subscription
 * as it changes, [execute] loads whether the user is subscribed at all.
 */
interface GetSubscriptionsUseCase {
    operator fun invoke(): SubscriptionsFlow

    suspend fun execute(): Outcome<SubscriptionResponse>
}

/**
 * The school subscriptions as they change; [getOrNull] instead loads once whether the user is
 * subscribed at all, as [GetSubscriptionsUseCase.execute] does, and gives null when that load fails.
 */
interface SubscriptionsFlow : Flow<List<SchoolSubscription>> {
    suspend fun getOrNull(): SubscriptionResponse?
}

/**
 * The user's subscription to one school ([school_id]); [details] tell what it allows.
 */
data class SchoolSubscription(
    val school_id: Long,
    val details: SubscriptionDetails,
)

/**
 * What a school subscription allows: [canReceiveSMS] when the school's announcements may come by
 * text message.
 */
data class SubscriptionDetails(
    val canReceiveSMS: Boolean,
)
