package app.notifications.settings

/**
 * Takes each stored value of whether this device receives notifications into the view model.
 */
internal class NotificationDeviceHandler(
    private val viewModel: NotificationsViewModel,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enabled: Boolean) {
        viewModel.deviceNotificationsEnabled.value = enabled
    }
}
