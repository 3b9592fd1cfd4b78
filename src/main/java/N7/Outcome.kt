/*
 * A sealed result type: a success that holds data, or a failure that holds none.
 */
package N7

sealed interface Outcome<out T> {
    sealed interface Success<out T> : Outcome<T> {
        val data: T
    }

    /**
     * Because T is covariant and this extends Outcome<Nothing>, one failure can stand for any
     * Outcome<T>.
     */
    sealed interface Failure : Outcome<Nothing>
}

data class SuccessOutcome<T>(override val data: T) : Outcome.Success<T>

class FailureOutcome : Outcome.Failure
