package numbers

/**
 * Small helpers over numbers.
 */
object NumberUtils {
    /** [value], or 0 when it is null. */
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    /** Whether [value] is even. */
    @JvmStatic
    fun isEven(value: Int): Boolean = value % 2 == 0
}
