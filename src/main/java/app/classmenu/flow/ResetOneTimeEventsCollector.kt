/*
 * Runs the handler for each reset-one-time-events value while holding the view model's mutex, so
 * the handler's emits cannot interleave with other calls that hold that mutex.
 */
package app.classmenu.flow

import app.classmenu.flow.RoomsMenuEvent.ResetOneTimeEvents
import kotlinx.coroutines.sync.withLock

internal class ResetOneTimeEventsCollector(
    private val viewModel: ClassSectionMenuViewModel,
    private val handler: SectionStateCoroutine
) {
    suspend fun invoke(value: Any?) {
        // Mutex is not reentrant, so the handler must not lock this mutex again.
        viewModel.mutex.withLock {
            @Suppress("UNCHECKED_CAST")
            (handler as app.chat.messages.EventHandler<ResetOneTimeEvents, RoomsMenuState>)(
                value as ResetOneTimeEvents,
                viewModel::emit
            )
        }
    }
}
