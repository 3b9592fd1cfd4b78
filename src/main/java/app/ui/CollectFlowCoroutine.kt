package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun CoroutineScope.collectFlowCoroutine(
    firstOnly: Boolean,
    flow: Flow<Any>,
    action: suspend (Any) -> Unit
) {
    // firstOnly only chooses between the two collection paths; action is passed unchanged.
    if (firstOnly)
        flow.distinctUntilChanged().collect { action(it) }
    else
        flow.collectLatest(action)
}
