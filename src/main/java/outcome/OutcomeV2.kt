package outcome

/**
 * The result of a forms V2 request: the value, or the error that stopped it.
 */
sealed interface OutcomeV2<out T> {
    data class Success<T>(val value: T) : OutcomeV2<T>
    data class Failure(val error: Throwable) : OutcomeV2<Nothing>
}
