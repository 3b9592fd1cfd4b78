package app.login

import app.auth.model.AuthInfo
import app.result.ChatRequest

/**
 * Signs in with a phone number and the code sent to it.
 */
fun interface LoginWithPhoneUseCase {
    suspend fun execute(phone: String, code: String): ChatRequest<AuthInfo>
}
