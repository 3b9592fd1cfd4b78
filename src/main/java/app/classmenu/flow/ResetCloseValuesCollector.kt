/*
 * Hands each reset-close-values value and the source's emit to its handler under the source's
 * mutex, one call at a time.
 */
package app.classmenu.flow

import app.classmenu.reset.ResetCloseValuesHandler
import kotlinx.coroutines.sync.withLock

internal class ResetCloseValuesCollector(
    private val source: ChangeRoomClassViewModel,
    private val handler: ResetCloseValuesHandler
) {
    suspend fun invoke(value: Any?) {
        source.mutex.withLock {
            // A null value or one of another type throws before the handler runs.
            handler(
                value as ResetCloseValues,
                source::emit
            )
        }
    }
}
