package app.common

import app.result.ChatRequest

/**
 * A use case that takes no parameter.
 */
fun interface NoParamUseCase {
    suspend fun execute(): ChatRequest<Any?>
}
