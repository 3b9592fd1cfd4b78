package flagdelegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A flag read with [getter] by [key] on every access, [default] when not set, and written with
 * [setter].
 */
class LocalFlagDelegate<T>(
    private val getter: (String, T) -> T,
    private val key: String,
    private val default: T,
    private val setter: (String, T) -> Unit,
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = getter(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        setter(key, value)
    }
}
