package chat.ui

/**
 * A chat thread as the chat list shows it.
 */
data class ChatThreadUI(
    val id: String,
    val chatId: String,
    val classId: String,
    val channel: String,
    val title: String,
    val attachmentCount: String,
    val lastMessage: String,
    val participants: List<ChatParticipantUI>,
    val updatedAt: String,
    val isUnread: Boolean,
    val totalMessageCount: Int,
    val participantCount: Int,
    val flaggedMessageCount: Int,
    val hasFlaggedMessage: Boolean,
    val wardNames: List<String>,
    val lastMessageSender: String,
    val threadType: String,
    val lastMessageReadAt: Long,
    val translateMessages: Boolean,
    val showTranslateBanner: Boolean,
    val resolutionType: String,
    val flagStatus: String,
    val visibility: String,
)
