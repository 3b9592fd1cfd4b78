package app.chat

import N7.Outcome
import N7.SuccessOutcome

/**
 * Helpers over use-case outcomes.
 */
object ChatUtils {
    /**
     * The data of a success; null for a failure.
     */
    @JvmStatic
    fun extract(outcome: Outcome<*>): Any? = (outcome as? SuccessOutcome<*>)?.data

    /** [extract] under the name the chat flows call. */
    @JvmStatic
    fun dataOrNull(outcome: Outcome<*>): Any? = extract(outcome)
}
