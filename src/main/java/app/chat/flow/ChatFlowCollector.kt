package app.chat.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects one of the chat screens' event or state flows into [downstream]. [id] names the flow
 * it was made for (FlowSource and StateFlowAdapter pick it); each value is passed on unchanged.
 */
class ChatFlowCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val id: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
