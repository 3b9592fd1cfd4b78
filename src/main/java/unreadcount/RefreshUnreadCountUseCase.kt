package unreadcount

/**
 * Reloads the notification center's unread count.
 */
fun interface RefreshUnreadCountUseCase {
    suspend operator fun invoke()
}
