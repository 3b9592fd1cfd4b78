package app.auth

/**
 * How the user signs in.
 */
enum class AuthMethod {
    TOKEN,
}
