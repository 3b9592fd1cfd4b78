package app.login

/**
 * Stores the tokens that a sign-in gives.
 */
interface SaveAuthInfoUseCase
