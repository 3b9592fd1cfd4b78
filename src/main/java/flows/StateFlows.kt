package flows

import kotlinx.coroutines.flow.MutableStateFlow

object StateFlows {
    /**
     * A new state flow that starts with [value].
     */
    @JvmStatic
    fun <T> mutable(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
