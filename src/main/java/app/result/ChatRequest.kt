package app.result

/**
 * The result of a call to the app's backend: [ResultSuccess] with the value or [ResultError] with
 * what went wrong.
 */
sealed interface ChatRequest<out T>

class ResultSuccess<out T>(val value: T) : ChatRequest<T>

class ResultError(val error: Any?) : ChatRequest<Nothing>

/**
 * The error given when a call fails for a reason that the app does not tell apart.
 */
data object UnknownError

/**
 * Gives [onSuccess] the value of a success, or [onError] the error of a failure.
 */
inline fun <T, R> ChatRequest<T>.fold(onSuccess: (T) -> R, onError: (Any?) -> R): R =
    when (this) {
        is ResultSuccess -> onSuccess(value)
        is ResultError -> onError(error)
    }
