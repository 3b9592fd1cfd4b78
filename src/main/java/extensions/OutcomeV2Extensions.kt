/*
 * Tells whether an OutcomeV2 is its Success case; it declares no contract, so callers get no smart
 * cast.
 */
package extensions

import outcome.OutcomeV2

fun <T> OutcomeV2<T>.isSuccess(): Boolean = this is OutcomeV2.Success
