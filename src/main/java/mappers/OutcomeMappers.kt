package mappers

import N7.FailureOutcome
import N7.SuccessOutcome
import result.Outcome
import result.ResultError
import result.ResultSuccess

/**
 * A load's result as a use-case outcome: the data on success, a failure otherwise.
 */
fun <T> Outcome<T>.toOutcome(): N7.Outcome<T> = when (this) {
    is ResultSuccess -> SuccessOutcome(data)
    is ResultError -> FailureOutcome()
}
