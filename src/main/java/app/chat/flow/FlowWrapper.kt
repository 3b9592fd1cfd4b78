package app.chat.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wraps an upstream flow; kind selects the collector that is applied to it.
class FlowWrapper : Flow<Any?> {
    val kind: Int
    val source: Any
    val argument: Any

    /**
     * Every kind except 7 expects source to be a Flow; collect casts it without checking.
     */
    constructor(source: Flow<*>, argument: Any, kind: Int) {
        this.kind = kind
        this.source = source
        this.argument = argument
    }


    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (source as Flow<*>).collect(UserCollector(collector, argument as UserRepository))
            }
        }
    }
}
