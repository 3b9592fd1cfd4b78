package app.util

import N7.Outcome
import N7.SuccessOutcome

/**
 * Helpers of the chat screens over outcomes.
 */
object ChatUtils {
    /** The data of a success; null for a failure. */
    @JvmStatic
    fun getOrNull(outcome: Outcome<*>): Any? = (outcome as? SuccessOutcome<*>)?.data
}
