package com.branelor.chat.provider.repository.remote.models

/**
 * A chat participant as the chat API sends it; either name part may be absent.
 */
data class ParticipantDTO(
    val firstName: String?,
    val lastName: String?,
    val id: String? = null,
    val userId: String? = null,
    val avatarUrl: String? = null,
    val email: String? = null,
    val participantType: String? = null,
    val translateMessages: Boolean? = null,
    /** The participant's students, for a guardian. */
    val wards: List<ParticipantDTO>? = null,
    /** When the participant last read the thread, in epoch milliseconds. */
    val lastMessageReadAt: Long? = null,
)
