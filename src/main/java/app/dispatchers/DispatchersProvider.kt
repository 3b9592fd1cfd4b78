package app.dispatchers

/**
 * Gives the coroutine dispatchers that view models run their work on.
 */
interface DispatchersProvider {
    /** The dispatcher for disk and network work. */
    val io: kotlinx.coroutines.CoroutineDispatcher
}
