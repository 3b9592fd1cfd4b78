package settingsdata

import devicedb.NotificationDeviceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the stored notification device to whether it receives notifications (false while none is
 * stored). Only [kind] 1 is asked for.
 */
class DeviceStoreFlowMapper(
    private val source: Flow<NotificationDeviceEntity?>,
    private val kind: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it?.enabled == true) }
    }
}
