package app.util

object IntExtensions {
    /** Whether [value] is null or zero. */
    @JvmStatic
    fun isNullOrZero(value: Int?): Boolean = value == null || value == 0
}
