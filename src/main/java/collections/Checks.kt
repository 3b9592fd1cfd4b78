package collections

object Checks {
    /**
     * Returns [value]; a negative one throws IllegalArgumentException that names [name].
     */
    @JvmStatic
    fun requireNonNegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
