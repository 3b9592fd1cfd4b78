package dispatch

import scheduling.CoroutineScopeHolder
import scheduling.CoroutineScopeState

/**
 * Holds the default state, which is the shared [CoroutineScopeHolder].
 */
object SuspendState0 {
    @JvmField
    val defaultState: CoroutineScopeState = CoroutineScopeHolder
}
