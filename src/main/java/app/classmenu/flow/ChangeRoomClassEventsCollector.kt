package app.classmenu.flow

import app.chat.messages.EventHandler
import kotlinx.coroutines.sync.withLock

internal class ChangeRoomClassEventsCollector(
    private val eventSource: ChangeRoomClassEventSource,
    private val eventHandler: EventHandler<ChangeRoomClassEvent>
) {
    /**
     * Runs the handler under eventSource.mutex, serialized with its other holders; anything but
     * ChangeCurrentWard throws ClassCastException.
     */
    suspend fun collect(event: Any?) {
        eventSource.mutex.withLock {
            eventHandler(
                event as ChangeRoomClassEvent.ChangeCurrentWard,
                eventSource::emit
            )
        }
    }
}
