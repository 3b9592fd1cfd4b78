package app.login

/**
 * Signs in with a phone number and the code sent to it.
 */
interface LoginWithPhoneUseCase
