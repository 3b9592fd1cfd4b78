package clearinfo

/**
 * Deletes the signed-in user's data stored on the device.
 */
fun interface ClearInfoDataUseCase {
    suspend operator fun invoke()
}
