package result

/**
 * The result of a load: either [ResultSuccess] with the loaded data or [ResultError] with what
 * went wrong.
 */
sealed interface Outcome<out T>

class ResultSuccess<out T>(val data: T) : Outcome<T>

class ResultError(val error: Any?) : Outcome<Nothing>
