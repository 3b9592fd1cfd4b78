package Ll

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * MutableSharedFlow by the name its callers use, built with the given replay, extra buffer and
 * overflow policy.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class n0_2<T>(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow) :
    MutableSharedFlow<T> by MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow) {
    /** tryEmit in its compiled form: publishes [value] at once; [unused] is the compiled receiver slot. */
    fun n(@Suppress("UNUSED_PARAMETER") unused: Any?, value: T): Boolean = tryEmit(value)
}
