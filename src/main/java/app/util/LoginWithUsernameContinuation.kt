/*
 * Requests a fresh authorization code for the stored value and passes the outcome to stopLoading
 * or showErrorMessage on the view model.
 */
package app.util

import app.result.fold

/** Resends the phone authorization code to the phone number held by the view model */
class LoginWithUsernameContinuation(private val self: LoginViewModel) {
    /**
     * Reads the stored phone number (empty if none), asks for a new authorization code
     * and hands the outcome to the success and error handlers.
     */
    suspend operator fun invoke() {
        // rememberedPassword holds the dial code that submitLogin last used.
        val phone = self.rememberedPassword.value ?: ""; val result = self.resendPhoneAuthorizationCodeUseCase.execute(phone)
        result.fold({ self.stopLoading() }, { self.showErrorMessage(it.toString()) })
    }
}
