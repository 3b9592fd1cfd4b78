package mapper

import mappers.toOutcome
import request.ChatRequest

/**
 * Maps the results that the chat flows collect.
 */
object ChatMapper {
    /** A load's result as a use-case outcome: the data on success, a failure otherwise. */
    @JvmStatic
    fun toOutcome(result: ChatRequest): N7.Outcome<*> = result.toOutcome()
}
