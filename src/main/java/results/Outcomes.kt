@file:JvmName("Outcomes")

package results

import N7.Outcome
import N7.SuccessOutcome

/**
 * The data of a success; null for a failure.
 */
fun <T> dataOrNull(outcome: Outcome<T>): T? = (outcome as? SuccessOutcome<T>)?.data

/**
 * The data of a success; null for a failure.
 */
@JvmName("dataOrNullOf")
fun <T> Outcome<T>.dataOrNull(): T? = dataOrNull(this)
