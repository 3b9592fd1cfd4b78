package Ll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

/**
 * Flow operators by the names their callers use.
 */
object n_2 {
    /** Collects every value of [flow] with [collector]; returns when the flow completes. */
    suspend fun <T> i(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)

    /** first(): the first value of [flow]. */
    suspend fun <T> q(flow: Flow<T>): T = flow.first()

    /** stateIn(scope): a state flow of [flow]'s values, started in [scope] with its first value. */
    suspend fun <T> A(flow: Flow<T>, scope: CoroutineScope): StateFlow<T> = flow.stateIn(scope)

    /**
     * MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow) in its defaults form: each
     * set bit of [defaults] (1, 2, 4) takes that argument's default instead (0, 0, SUSPEND).
     */
    @JvmStatic
    fun <T> b(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, defaults: Int): n0_2<T> =
        n0_2(
            if (defaults and 1 != 0) 0 else replay,
            if (defaults and 2 != 0) 0 else extraBufferCapacity,
            if (defaults and 4 != 0) BufferOverflow.SUSPEND else onBufferOverflow!!,
        )

    /** MutableStateFlow(value): a state flow that starts with [value]. */
    @JvmStatic
    fun <T> c(value: T): B0_2<T> = B0_2(value)
}
