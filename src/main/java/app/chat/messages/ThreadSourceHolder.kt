package app.chat.messages

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds an on/off state of a chat screen that BooleanFlowEmitLambda sets.
 */
interface ThreadSourceHolder {
    val stateFlow: MutableStateFlow<Boolean>
}
