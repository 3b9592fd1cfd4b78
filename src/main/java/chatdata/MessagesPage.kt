package chatdata

/**
 * One page of a chat's messages. An empty cursor means there is no page that way; [hasMore] tells
 * whether messages follow [nextCursor].
 */
data class MessagesPage(
    val messages: List<PagedMessage>,
    val previousCursor: String,
    val nextCursor: String,
    val hasMore: Boolean?,
)

/**
 * A message of a [MessagesPage]: its attachments and when it was sent.
 */
data class PagedMessage(
    val messageAttachments: List<com.branelor.attachments.provider.domain.models.Attachment>,
    val createdAt: String,
)
