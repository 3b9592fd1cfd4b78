package app.chat.messages

/**
 * An entry of a chat message's options sheet.
 */
enum class MessageOption {
    COPY,
    EDIT,
    VIEW_DETAILS,
    DELETE,
    RESOLVE_FLAG,
    UNRESOLVE_FLAG,
    FLAG,
}
