package duration

/** A value that a chat flow emits on its own. */
data class DurationValue(val value: Long)
