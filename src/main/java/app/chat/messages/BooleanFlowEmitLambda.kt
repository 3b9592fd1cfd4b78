/*
 * Emits the stored enabled flag into the holder's state flow when invoked; the scope argument is
 * not used.
 */
package app.chat.messages

import kotlinx.coroutines.CoroutineScope

class BooleanFlowEmitLambda(
    private val source: ThreadSourceHolder,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        source.stateFlow.emit(enabled)
    }
}
