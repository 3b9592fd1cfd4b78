package h2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Lifecycle.State under its obfuscated name. */
typealias y_2 = Lifecycle.State

/** repeatOnLifecycle under its obfuscated name. */
suspend fun LifecycleOwner.n(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) =
    repeatOnLifecycle(state, block)
