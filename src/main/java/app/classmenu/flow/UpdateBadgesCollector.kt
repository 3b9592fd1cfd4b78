/*
 * Serializes each badge-update value through the source's mutex, passing it and the source's emit
 * to the typed handler.
 */
package app.classmenu.flow

import app.chat.messages.EventHandler
import kotlinx.coroutines.sync.withLock

internal class UpdateBadgesCollector(
    private val source: ChangeRoomClassViewModel,
    private val handler: EventHandler<UpdateBadges, ChangeRoomClassState>
) {
    suspend fun invoke(value: Any?) {
        source.mutex.withLock {
            // No unchecked cast is needed, since the handler's type is declared.
            handler(
                value as UpdateBadges,
                source::emit
            )
        }
    }
}
