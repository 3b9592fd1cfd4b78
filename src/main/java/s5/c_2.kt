package s5

import androidx.compose.runtime.State
import app.event.StateEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The effect that ConsumeEventEffect launches for [event]: when the event is triggered, it runs
 * the current action and then marks the event consumed. [action] holds a suspend function
 * without parameters.
 */
class c_2(
    private val event: StateEvent,
    private val onConsume: State<() -> Unit>,
    private val action: State<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (event is StateEvent.Triggered) {
            @Suppress("UNCHECKED_CAST")
            (action.value as suspend () -> Unit)()
            onConsume.value()
        }
    }
}
