package data

import N7.Outcome
import user.AuthUser

/**
 * Looks up the signed-in user once.
 */
fun interface AuthUserSource {
    suspend fun getAuthUser(): Outcome<AuthUser>
}
