package app.collections

/**
 * Emptiness checks.
 */
object CollectionUtils {
    /** Whether [value] holds at least one character. */
    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()
}
