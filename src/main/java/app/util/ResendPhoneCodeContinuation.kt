/*
 * Passes the phone string given at construction to the view model's resetPasswordUseCase, then
 * clears the loading flag on success or shows the error text.
 */
package app.util

import app.result.fold

/** Runs the reset password use case for the given value */
class ResendPhoneCodeContinuation(private val self: LoginViewModel, private val phone: String) {
    /**
     * Invokes the reset password use case with the given value
     * and hands the outcome to the success and error handlers.
     */
    suspend operator fun invoke() {
        val result = self.resetPasswordUseCase.execute(phone)
        result.fold({ self.stopLoading() }, { self.showErrorMessage(it.toString()) })
    }
}
