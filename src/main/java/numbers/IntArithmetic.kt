package numbers

/**
 * Int arithmetic as functions.
 */
object IntArithmetic {
    /** [a] + [b]. */
    @JvmStatic
    fun plus(a: Int, b: Int): Int = a + b
}
