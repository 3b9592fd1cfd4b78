package app.registry

/**
 * The registry's suspending steps, which the continuations in app.continuations resume:
 * fetching, loading and processing a module entry.
 */
interface ModuleRegistry {
    suspend fun fetch(key: Any?, argument: Any?): Any?

    suspend fun load(key: Any?, argument: Any?): Any?

    suspend fun process(key: Any?, argument: Any?, value: Any?): Any?
}
