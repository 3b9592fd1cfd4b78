package holder

/** A value that may be missing, read through [value]; NullCheckCollector passes on only a present one. */
class ValueHolder(private val held: Any?) {
    fun value(): Any? = held
}
