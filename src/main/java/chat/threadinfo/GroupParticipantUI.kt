package chat.threadinfo

import app.chat.messages.ChatThreadMapper
import chat.ui.ChatParticipantUI
import chat.ui.ChatThreadUI

/** A member of a group chat, as the thread info screen lists it. */
data class GroupParticipantUI(
    val id: String,
    val name: String,
    val avatarUrl: String,
    val participantType: String,
)

/** A thread participant as a member row: the name joins first and last name. */
fun ChatThreadMapper.map(participant: ChatParticipantUI): GroupParticipantUI =
    GroupParticipantUI(
        id = participant.id,
        name = "${participant.firstName} ${participant.lastName}".trim(),
        avatarUrl = participant.avatarUrl,
        participantType = participant.participantType,
    )

/** The thread's attachment count, as the API sends it (text). */
val ChatThreadUI.unread: String get() = attachmentCount
