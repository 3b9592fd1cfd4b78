package com.branelor.chat.provider.repository.remote.models

/**
 * A chat thread as the chat API sends it; any field may be absent.
 */
data class ChatThreadDTO(
    val id: String?,
    val termId: String?,
    val classId: String?,
    val channel: String?,
    val title: String?,
    val attachmentCount: String?,
    val lastMessageSent: LastMessage?,
    val participants: List<ParticipantDTO>?,
    val unreadMessages: Boolean?,
    val totalParticipantsCount: Int?,
    val flaggedMessageCount: Int?,
    val threadType: String?,
    val showTranslateBanner: Boolean?,
) {
    /**
     * The last message sent in a thread.
     */
    data class LastMessage(
        val content: String?,
        val createdAt: String?,
        val isFlagged: Boolean?,
        val createdBy: ParticipantDTO?,
        val flagDetails: FlagDetails?,
        val visibility: String?,
    )

    /**
     * How a report of a message stands.
     */
    data class FlagDetails(
        val resolutionType: String?,
        val status: String?,
    )
}
