package app.analytics.params

/**
 * What the Datadog ViewChatThread event reports; [threadType] is "Broadcast" or "Regular".
 */
data class DataDogViewChatThreadParams(
    val classId: String,
    val threadId: String,
    val threadType: String,
)

/**
 * What the Amplitude message_thread_viewed event reports about an opened thread.
 */
data class AmplitudeViewChatThreadParams(
    val roomId: String,
    val threadId: String,
    val totalParticipants: Int,
    val translateMessages: Boolean,
    val attachmentCount: Int,
    val buildingId: String,
    val hasUnreadMessages: Boolean,
    val uiSource: String?,
)
