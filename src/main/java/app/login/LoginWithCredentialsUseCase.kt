package app.login

/**
 * Signs in with a username and password.
 */
interface LoginWithCredentialsUseCase
