package app.notifications.settings

import devicedb.NotificationDeviceDao
import flows.wrapFlow
import kotlinx.coroutines.flow.collectLatest
import settingsdata.DeviceStoreFlowMapper

/**
 * Observes the stored notification device and hands every new value to
 * [NotificationDeviceHandler], cancelling the handling of the previous one.
 */
internal class NotificationDeviceCollector(
    private val viewModel: NotificationsViewModel,
) {
    suspend fun collect() {
        // The cast requires the local data source's DAO to be a NotificationDeviceDao. Any other
        // type throws ClassCastException before anything is observed.
        val changes = (viewModel.deviceRepository.localDataSource.dao as NotificationDeviceDao).observe()
        val mapped = DeviceStoreFlowMapper(changes, 1)
        val flow = wrapFlow(Ll.k_2(5, mapped))
        flow.collectLatest(NotificationDeviceHandler(viewModel))
    }
}
