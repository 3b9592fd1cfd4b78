/*
 * Tests an Outcome for success.
 */
package extensions

import N7.Outcome
import N7.SuccessOutcome
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Whether this outcome is a success.
 */
@OptIn(ExperimentalContracts::class)
fun <T> Outcome<T>.isSuccess(): Boolean {
    // A true result lets callers read the receiver as SuccessOutcome without casting.
    contract { returns(true) implies (this@isSuccess is SuccessOutcome<T>) }
    return this is SuccessOutcome
}
