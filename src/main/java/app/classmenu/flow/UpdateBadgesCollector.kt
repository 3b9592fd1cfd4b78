package app.classmenu.flow

import app.chat.messages.EventHandler
import app.classmenu.flow.ChangeRoomClassEvent.UpdateBadges
import kotlinx.coroutines.sync.withLock

internal class UpdateBadgesCollector(
    private val source: ChangeRoomClassEventSource,
    private val handler: EventHandler
) {
    suspend fun invoke(value: Any?) {
        // Handler calls to source::emit happen while source.mutex is held, keeping each event's
        // emits together.
        source.mutex.withLock {
            handler(
                value as UpdateBadges,
                source::emit
            )
        }
    }
}
