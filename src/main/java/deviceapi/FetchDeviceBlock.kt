package deviceapi

import devicedata.DeviceRemoteDataSource
import devicedb.NotificationDeviceEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow block that fetches the device once from the backend and emits it.
 */
class FetchDeviceBlock(
    private val remoteDataSource: DeviceRemoteDataSource,
) : suspend (FlowCollector<NotificationDeviceEntity?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NotificationDeviceEntity?>) {
        collector.emit(remoteDataSource.fetchDevice())
    }
}
