package domain

/**
 * The kind of a chat message.
 */
enum class MessageType {
    MESSAGE_TYPE_DEFAULT,
}
