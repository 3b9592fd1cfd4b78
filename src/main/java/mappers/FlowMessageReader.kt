package mappers

import com.branelor.chat.provider.domain.models.Message
import remote.MessageEnvelope

/**
 * Reads the chat message out of a paged [MessageEnvelope].
 */
object FlowMessageReader {
    fun read(envelope: MessageEnvelope): Message = envelope.message
}
