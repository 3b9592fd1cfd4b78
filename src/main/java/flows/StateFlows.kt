package flows

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

object StateFlows {
    /**
     * A new state flow that starts with [value].
     */
    @JvmStatic
    fun <T> mutable(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

/**
 * The flow with its failures caught: an upstream exception ends the stream without crashing the
 * collector.
 */
fun <T> wrapFlow(source: kotlinx.coroutines.flow.Flow<T>): kotlinx.coroutines.flow.Flow<T> =
    source.catch { }
