package users

/**
 * A signed-in user's name; either part may be absent.
 */
data class User(val firstName: String?, val lastName: String?)
