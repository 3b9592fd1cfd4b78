package app.util

import app.event.StateEvent

/**
 * Marks one of the language screen's events as handled: kind 1 the close event, kind 2 the error
 * event.
 */
class LanguageEventConsumer(private val viewModel: LanguageViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val state = viewModel.mutableState()
        state.value = when (kind) {
            1 -> state.value.copy(closeScreenEvent = StateEvent.Consumed)
            else -> state.value.copy(showErrorEvent = StateEvent.Consumed)
        }
    }
}
