package session

/**
 * The signed-in user's session: the client (school district) id, the ids of the user's classes and
 * the access token.
 */
data class UserSession(val clientId: String, val classIds: List<String>, val token: String)
