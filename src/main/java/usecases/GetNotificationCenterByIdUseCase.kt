package usecases

/**
 * Loads one notification center item (an announcement or a chat thread) by its id, so that it is
 * at hand when the screen opens it.
 */
fun interface GetNotificationCenterByIdUseCase {
    suspend operator fun invoke(id: String)
}
