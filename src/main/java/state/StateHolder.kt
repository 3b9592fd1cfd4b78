package state

/**
 * A sink that keeps the last value it was given.
 */
class StateHolder : StateSink {
    @Volatile
    var value: Any? = null
        private set

    /** Replaces the held value with [newValue]. */
    fun update(newValue: Any?) {
        value = newValue
    }
}
