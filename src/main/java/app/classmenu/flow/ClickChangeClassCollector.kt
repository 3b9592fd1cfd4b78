/*
 * Passes each click-change-class value and the view model's emit to the handler, one call at a
 * time under the view model's mutex.
 */
package app.classmenu.flow

import app.classmenu.flow.RoomsMenuEvent.ClickChangeClass
import kotlinx.coroutines.sync.withLock

internal class ClickChangeClassCollector(
    private val viewModel: ClassSectionMenuViewModel,
    private val handler: SectionStateCoroutine
) {
    suspend fun invoke(value: Any?) {
        viewModel.mutex.withLock {
            // Type arguments are erased, so at run time this cast checks only the handler's raw
            // type.
            @Suppress("UNCHECKED_CAST")
            (handler as app.chat.messages.EventHandler<ClickChangeClass, RoomsMenuState>)(
                value as ClickChangeClass,
                viewModel::emit
            )
        }
    }
}
