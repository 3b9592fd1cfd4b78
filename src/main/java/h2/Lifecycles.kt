package h2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Lifecycle.State by the name its callers use. */
typealias y_2 = Lifecycle.State

/** repeatOnLifecycle by the name its callers use. */
suspend fun LifecycleOwner.n(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
    repeatOnLifecycle(state, block)
