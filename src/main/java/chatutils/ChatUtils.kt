package chatutils

/** The chat helpers over outcomes, under the name the chat flows import. */
typealias ChatUtils = app.chat.ChatUtils
