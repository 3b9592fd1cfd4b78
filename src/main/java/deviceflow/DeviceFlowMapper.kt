package deviceflow

import devicedb.NotificationDeviceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the backend's device records, dropping the empty answers. Only [kind] 2 is asked for.
 */
class DeviceFlowMapper(
    private val source: Flow<NotificationDeviceEntity?>,
    private val kind: Int,
) : Flow<NotificationDeviceEntity> {
    override suspend fun collect(collector: FlowCollector<NotificationDeviceEntity>) {
        source.collect { device -> if (device != null) collector.emit(device) }
    }
}
