package results

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome

/**
 * Passes the data of a success to [onSuccess], or calls [onFailure] for a failure.
 */
fun <T> handleOutcome(outcome: Outcome<T>, onSuccess: (T) -> Unit, onFailure: () -> Any?) {
    when (outcome) {
        is SuccessOutcome -> onSuccess(outcome.data)
        is FailureOutcome -> onFailure()
    }
}
