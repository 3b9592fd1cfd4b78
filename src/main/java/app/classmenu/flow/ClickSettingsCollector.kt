/*
 * Casts each settings-click value and calls the handler with it and the view model's emit while
 * the view model's mutex is held.
 */
package app.classmenu.flow

import app.classmenu.flow.RoomsMenuEvent.ClickSettings
import kotlinx.coroutines.sync.withLock

internal class ClickSettingsCollector(
    private val viewModel: ClassSectionMenuViewModel,
    private val handler: SectionStateCoroutine
) {
    suspend fun invoke(value: Any?) {
        // withLock releases the mutex even when a cast or the handler throws.
        viewModel.mutex.withLock {
            @Suppress("UNCHECKED_CAST")
            (handler as app.chat.messages.EventHandler<ClickSettings, RoomsMenuState>)(
                value as ClickSettings,
                viewModel::emit
            )
        }
    }
}
