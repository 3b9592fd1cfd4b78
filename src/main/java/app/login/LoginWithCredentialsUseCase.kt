package app.login

import app.auth.model.AuthInfo
import app.result.ChatRequest

/**
 * Signs in with a username and password.
 */
fun interface LoginWithCredentialsUseCase {
    suspend fun execute(username: String, password: String, schoolId: String?): ChatRequest<AuthInfo>
}
