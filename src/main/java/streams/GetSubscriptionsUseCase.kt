package streams

import N7.Outcome

/**
 * The signed-in user's rooms subscription, which tells whether the user may post in a stream.
 */
fun interface GetSubscriptionsUseCase {
    suspend operator fun invoke(): Outcome<RoomsSubscription>
}

/**
 * The user's [postingStatus] and [accountStatus]; either one restricted keeps the user from
 * posting.
 */
data class RoomsSubscription(val postingStatus: SubscriptionStatus, val accountStatus: SubscriptionStatus)

data class SubscriptionStatus(val isRestricted: Boolean)
