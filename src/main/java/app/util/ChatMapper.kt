package app.util

import app.result.ChatRequest
import app.result.ResultSuccess

/**
 * Helpers over the results of calls to the app's backend.
 */
object ChatMapper {
    /** Whether [result] is a success. */
    @JvmStatic
    fun isSuccess(result: ChatRequest<*>): Boolean = result is ResultSuccess
}
