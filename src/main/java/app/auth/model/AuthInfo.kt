package app.auth.model

/**
 * The tokens a sign-in or a token refresh gives: the access token sent with each call and the
 * refresh token that renews it. [expiresIn] is the access token's lifetime in seconds, when told.
 */
data class AuthInfo(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String?,
    val expiresIn: Long?,
)
