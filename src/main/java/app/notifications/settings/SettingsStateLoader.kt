/*
 * Reads the first Rooms user that roomsFlow emits and writes its time zone, or the exception that
 * stopped the read, into the screen's state flow as a finished NotificationTimeZoneState.
 */
package app.notifications.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads the rooms user's notification time zone into the screen state.
 */
internal class SettingsStateLoader(
    private val viewModel: NotificationsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = try {
            NotificationTimeZoneState(false, viewModel.roomsFlow.firstOrNull()?.timeZone, null)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow the next catch
            // would turn a cancelled read into an error state.
            throw e
        } catch (e: Exception) {
            NotificationTimeZoneState(false, null, e)
        }
        @Suppress("UNCHECKED_CAST")
        (viewModel.stateFlow as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = state
    }
}
