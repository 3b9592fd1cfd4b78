package auth

import kotlinx.coroutines.flow.Flow
import user.AuthUser

/**
 * Emits the signed-in user, and again whenever it changes; null while nobody is signed in.
 */
fun interface GetAuthUser {
    fun observe(): Flow<AuthUser?>
}
