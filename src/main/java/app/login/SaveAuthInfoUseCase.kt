package app.login

import app.auth.model.AuthInfo

/**
 * Stores the tokens that a sign-in gives.
 */
fun interface SaveAuthInfoUseCase {
    suspend fun execute(authInfo: AuthInfo)
}
