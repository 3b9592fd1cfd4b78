package app.chat.sync

import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The messages of [source] that share the delivery id of [message] (see DeliveryFilterCollector,
 * which [caseId] is passed to).
 */
class DeliveryFilterFlow(
    private val source: Flow<*>,
    private val message: Message,
    private val caseId: Int,
) : Flow<Message> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Message>) {
        // DeliveryFilterCollector passes on only Messages, so the cast holds.
        source.collect(DeliveryFilterCollector(collector as FlowCollector<Any?>, message, caseId))
    }
}
