/*
 * Collects the flow only while the owner is at least in lifecycleState. It cancels collection when
 * the state drops below that and restarts collectFlowCoroutine each time the state returns. The
 * call suspends until the owner is destroyed.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.lifecycleCollectCoroutine(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    firstOnly: Boolean,
    flow: Flow<Any>,
    action: suspend (value: Any) -> Unit
) = lifecycleOwner.repeatOnLifecycle(lifecycleState) {
    collectFlowCoroutine(firstOnly, flow, action)
}
