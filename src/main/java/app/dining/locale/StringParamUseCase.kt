package app.dining.locale

import app.result.ChatRequest

/**
 * A backend call that takes one string, such as a phone number.
 */
fun interface StringParamUseCase {
    suspend fun execute(value: String): ChatRequest<Any?>
}
