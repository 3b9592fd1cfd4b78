package c6

/**
 * The school's subscribed features, as the subscriptions endpoint reports them.
 */
data class FeatureSettings(
    val mediaFeature: FeatureSetting,
    val roomsFeature: FeatureSetting,
    val schoolAppFeature: FeatureSetting,
    val otherFeatures: List<FeatureSetting>,
)

data class FeatureSetting(
    val settings: Map<String, Boolean>,
    val enabled: Boolean,
)
