package option

/**
 * An [Option] that holds [value].
 */
data class Present<out T>(@JvmField val value: T) : Option<T>
