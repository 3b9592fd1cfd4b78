package logout

/**
 * Signs the user out.
 */
fun interface LogoutUserUseCase {
    suspend operator fun invoke()
}
