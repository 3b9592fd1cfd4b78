/*
 * A RoomsMenuState collector that discards every value handed to emit.
 */
package app.classmenu.flow

import kotlinx.coroutines.flow.FlowCollector

internal class SuspendEmitter : FlowCollector<RoomsMenuState> {

    override suspend fun emit(value: RoomsMenuState) {
        // Do nothing
    }
}
