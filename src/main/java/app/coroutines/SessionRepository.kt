package app.coroutines

/**
 * The session store's suspending steps, which the continuations in this package resume: fetching,
 * loading, refreshing and saving the session.
 */
interface SessionRepository {
    suspend fun fetch(): Any?

    suspend fun load(): Any?

    suspend fun refresh(session: Any?): Any?

    suspend fun save(session: Any?): Any?
}
