package devicedata

import devicedb.NotificationDeviceEntity

/** The backend's record of this device. */
fun interface DeviceRemoteDataSource {
    suspend fun fetchDevice(): NotificationDeviceEntity?
}

/** The device as stored on the phone; [dao] reads it. */
class DeviceLocalDataSource(val dao: Any)

/**
 * This device's push notification registration, from the backend and from storage.
 */
class NotificationDeviceRepository(
    val remoteDataSource: DeviceRemoteDataSource,
    val localDataSource: DeviceLocalDataSource,
)
