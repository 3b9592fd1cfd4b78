package app.auth

/**
 * The signed-in user's source, as the chat screens name it.
 */
typealias GetAuthUser = auth.GetAuthUser
