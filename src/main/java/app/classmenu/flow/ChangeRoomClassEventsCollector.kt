/*
 * Runs the handler on each ChangeCurrentWard event while holding the view model's mutex, so state
 * emissions are serialized with other holders of that lock.
 */
package app.classmenu.flow

import app.chat.messages.EventHandler
import kotlinx.coroutines.sync.withLock

internal class ChangeRoomClassEventsCollector(
    private val eventSource: ChangeRoomClassViewModel,
    private val eventHandler: EventHandler<ChangeRoomClassEvent, ChangeRoomClassState>
) {
    suspend fun collect(event: Any?) {
        eventSource.mutex.withLock {
            // The cast throws for null or any other event type, and passing emit lets the handler
            // push new state back.
            eventHandler(
                event as ChangeCurrentWard,
                eventSource::emit
            )
        }
    }
}
