package app.chat.usecases

/**
 * Remembers that the user dismissed the translate banner, so it is not offered again.
 */
fun interface BillingUseCase {
    suspend operator fun invoke()
}
