package util

import kotlinx.coroutines.flow.Flow
import N7.FailureOutcome
import outcome.Outcome

/** True when the load ended in [FailureOutcome]. */
fun Outcome<*>.isFailure(): Boolean = this is FailureOutcome

/** The stream itself: callers pass what they observe on to flow operators through this. */
fun <T> Flow<T>.toFlow(): Flow<T> = this

/** 0 for null, else the value. */
fun Int?.orZero(): Int = this ?: 0
