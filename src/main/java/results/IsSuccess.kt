package results

import N7.Outcome
import N7.SuccessOutcome

/** Whether [outcome] is a success. */
fun isSuccess(outcome: Outcome<*>): Boolean = outcome is SuccessOutcome
