package N7

sealed interface Outcome<out T>

data class SuccessOutcome<T>(val data: T) : Outcome<T>

class FailureOutcome : Outcome<Nothing>
