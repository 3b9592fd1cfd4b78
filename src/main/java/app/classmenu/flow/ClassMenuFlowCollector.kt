package app.classmenu.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects one of the class menu's event or state flows into [downstream]. [id] names the flow it
 * was made for (FlowSource and StateFlowAdapter pick it); each value is passed on unchanged.
 */
class ClassMenuFlowCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val id: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
