/*
 * Forwards each user-and-class-received value, cast to its event type, to the handler along with
 * the view model's emit, holding the view model's mutex.
 */
package app.classmenu.flow

import app.chat.messages.EventHandler
import app.classmenu.flow.RoomsMenuEvent.OnUserAndClassReceived
import kotlinx.coroutines.sync.withLock

internal class UserAndClassReceivedCollector(
    private val viewModel: ClassSectionMenuViewModel,
    private val handler: EventHandler<OnUserAndClassReceived, RoomsMenuState>
) {
    suspend fun invoke(value: Any?) {
        // The lock stays held until the handler returns, including any suspension inside it.
        viewModel.mutex.withLock {
            handler(
                value as OnUserAndClassReceived,
                viewModel::emit
            )
        }
    }
}
