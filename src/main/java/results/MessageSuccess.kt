package results

/** A finished action with a [message] to show the user. */
data class MessageSuccess(val message: String)
