/*
 * Passes each OnClassBadgesReceived event to the handler under the menu view model's mutex, so
 * state emissions are serialized.
 */
package app.classmenu.flow

import app.chat.messages.EventHandler
import kotlinx.coroutines.sync.withLock

internal class RoomsMenuEventsCollector(
    private val eventSource: ClassSectionMenuViewModel,
    private val eventHandler: EventHandler<RoomsMenuEvent, RoomsMenuState>
) {
    suspend fun collect(event: Any?) {
        eventSource.mutex.withLock {
            // The cast throws for null or any other event, and emit is the callback the handler
            // uses to publish state.
            eventHandler(
                event as RoomsMenuEvent.OnClassBadgesReceived,
                eventSource::emit
            )
        }
    }
}
