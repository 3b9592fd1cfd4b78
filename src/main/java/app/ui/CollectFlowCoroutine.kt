package app.ui

import Ll.n_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectFlowCoroutine(
    firstOnly: Boolean,
    flow: Flow<Any>,
    action: suspend (Any) -> Unit
) {
    // firstOnly only chooses between the two n_2 collection paths; action is passed unchanged.
    if (firstOnly)
        n_2.m(flow).collect(action)
    else
        n_2.i(flow, action)
}
