/*
 * Runs the InitializeWardsList handler for an untyped event while holding the owner's mutex, so it
 * never runs at the same time as other code holding that lock.
 */
package app.classmenu.flow

import kotlinx.coroutines.sync.withLock

class InitializeWardsListCollector(
    private val owner: ChangeRoomClassViewModel,
    private val eventHandler: suspend (InitializeWardsList, (ChangeRoomClassState) -> Unit) -> Unit
) {

    suspend operator fun invoke(
        event: Any?
    ) {
        owner.mutex.withLock {
            eventHandler.invoke(
                event as InitializeWardsList,
                owner::emit
            )
        }
    }
}
