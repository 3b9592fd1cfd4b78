package devicedb

import kotlinx.coroutines.flow.Flow

/**
 * This device as stored for push notifications: its [token] and whether [enabled].
 */
data class NotificationDeviceEntity(val id: String, val token: String, val enabled: Boolean)

/**
 * Reads the stored notification device.
 */
interface NotificationDeviceDao {
    /** Emits the stored device, and again on each change; null while none is stored. */
    fun observe(): Flow<NotificationDeviceEntity?>
}
