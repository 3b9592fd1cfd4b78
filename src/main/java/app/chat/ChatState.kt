package app.chat

/**
 * Who the signed-in user is in the rooms chat: the user's id and the kind of account, such as
 * staff or guardian.
 */
data class ChatState(val userId: String, val entityType: String)
