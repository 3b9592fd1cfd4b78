package chatflow

/**
 * Loads the chat profile; ProfileContinuation and ProfileRefreshContinuation hold the suspended
 * state of [loadProfile].
 */
interface ChatFlowRepository {
    suspend fun loadProfile(value: Any?): Any?
}
