/*
 * Calls the select-class handler with each value and the source's emit, with the source's mutex
 * held for the whole call.
 */
package app.classmenu.flow

import app.classmenu.selection.SelectClassHandler
import kotlinx.coroutines.sync.withLock

internal class SelectClassCollector(
    private val source: ChangeRoomClassViewModel,
    private val handler: SelectClassHandler
) {
    suspend fun invoke(value: Any?) {
        // Values arriving together suspend here and run in turn.
        source.mutex.withLock {
            handler(
                value as SelectClass,
                source::emit
            )
        }
    }
}
