package app.network

import app.result.ChatRequest
import app.result.ResultError
import app.result.ResultSuccess
import app.result.UnknownError
import retrofit2.Response

/**
 * Turns a Retrofit response into a [ChatRequest]: a 2xx body is a success (an empty body counts
 * as success only where Unit is expected); other statuses keep the server's code and error body.
 */
object ResponseHandler {
    inline fun <reified T> handle(response: Response<T>): ChatRequest<T> {
        if (!response.isSuccessful) {
            return ResultError(HttpError(response.code(), response.errorBody()?.string()))
        }
        val body = response.body()
        return when {
            body != null -> ResultSuccess(body)
            T::class == Unit::class -> ResultSuccess(Unit as T)
            else -> ResultError(UnknownError)
        }
    }
}

/**
 * A non-2xx answer: the status [code] and the raw error body.
 */
data class HttpError(val code: Int, val body: String?)
