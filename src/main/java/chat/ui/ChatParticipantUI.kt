package chat.ui

/**
 * A participant of a chat thread, as the participant list shows it.
 */
data class ChatParticipantUI(val id: String)
