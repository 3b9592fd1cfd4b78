package analytics

/**
 * What the Datadog event of a sent chat message reports.
 */
data class MessageSendMeta(
    val classId: String,
    val chatId: String,
    val messageType: String,
)

/**
 * What the Amplitude event of a sent chat message reports. [chatType] is the part of the thread id
 * after its last ':'.
 */
data class MessageSentProps(
    val attachmentsCount: Int,
    val className: String,
    val chatType: String,
    val totalChatParticipants: String,
    val classType: String,
    val uiSource: String?,
)
