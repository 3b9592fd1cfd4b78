package app.notifications.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the settings screen: follows the stored notification device and loads the subscriptions.
 */
internal class SettingsInitializer(
    private val viewModel: NotificationsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { NotificationDeviceCollector(viewModel).collect() }
        SubscriptionsLoader(viewModel).load()
    }
}
