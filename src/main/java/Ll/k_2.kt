package Ll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that passes on every value of [source]; [kind] only tells its users apart.
 */
class k_2<T>(val kind: Int, private val source: Flow<T>) : Flow<T> {
    constructor(source: Flow<T>) : this(0, source)

    override suspend fun collect(collector: FlowCollector<T>) = source.collect(collector)
}
