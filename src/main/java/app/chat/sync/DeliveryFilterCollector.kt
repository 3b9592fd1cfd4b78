/*
 * Wraps a downstream collector as a filter: each upstream value is cast to Message and passed on
 * only when its delivery id equals that of the given message.
 */
package app.chat.sync

import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.FlowCollector

class DeliveryFilterCollector(
    private val delegate: FlowCollector<Any?>,
    private val message: Message,
    private val caseId: Int
) : FlowCollector<Any?> {

    // Forwards only messages that share the delivery id of the tracked message
    override suspend fun emit(value: Any?) {
        when (caseId) {
            // A value that is not a Message fails the cast with ClassCastException, which ends the
            // collection.
            0 -> { val mess = value as Message
                if(mess.deliveryId == message.deliveryId)
                delegate.emit(value)
            }
            else -> {val mess = value as Message
                if(mess.deliveryId == message.deliveryId)
                    delegate.emit(value)}
        }

    }
}
