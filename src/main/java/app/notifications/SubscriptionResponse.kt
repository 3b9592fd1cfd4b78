package app.notifications

/**
 * The answer to whether the user subscribes to the tenant's schools; [data] is null when the
 * backend gave none.
 */
data class SubscriptionResponse(
    val data: SubscriptionData?,
) {
    /** [data], under the name the media menu reads it by. */
    val settings: SubscriptionData? get() = data
}

data class SubscriptionData(
    val isSubscribed: Boolean,
) {
    /** [isSubscribed], under the name the media menu reads it by. */
    val enabled: Boolean get() = isSubscribed
}
