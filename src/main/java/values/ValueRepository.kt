package values

import result.Outcome

/**
 * Values kept by the app's backend, read by key.
 */
interface ValueRepository {
    /** Fetches the value stored under [key]. */
    suspend fun fetchValue(key: String): Outcome<Any?>
}
