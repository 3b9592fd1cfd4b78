package app.notifications.settings

import c6.FeatureSetting
import c6.FeatureSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The app's product subscriptions as one list: media, rooms, school app, then the others. */
internal class SubscriptionsPayload(val items: List<FeatureSetting>)

internal val FeatureSettings.payload: SubscriptionsPayload
    get() = SubscriptionsPayload(listOf(mediaFeature, roomsFeature, schoolAppFeature) + otherFeatures)

/**
 * The subscriptions the settings screen shows; empty until they are loaded.
 */
class SubscriptionsState {
    private val mutableItems = MutableStateFlow<List<FeatureSetting>>(emptyList())
    val items: StateFlow<List<FeatureSetting>> = mutableItems.asStateFlow()

    fun update(value: List<FeatureSetting>) {
        mutableItems.value = value
    }
}
