package remote

import com.branelor.chat.provider.domain.models.Message

/**
 * A stored chat message as the thread's paging source hands it out.
 */
data class MessageEnvelope(val message: Message)
