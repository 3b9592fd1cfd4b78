package flagstore

import kotlin.properties.ReadOnlyProperty
import localsource.LocalDataStore

/**
 * The local flags, read from the given store's values.
 */
fun LocalDataStore.localFlags(): LocalFlags = LocalFlags(this)

class LocalFlags(private val store: LocalDataStore) {

    /**
     * The store itself, so delegates built on it read and write the same values.
     */
    val B: LocalDataStore
        get() = store

    /**
     * A Boolean flag read by [key] on every access. A missing key or a value that is not a
     * Boolean reads as false.
     */
    fun f(key: String): ReadOnlyProperty<Any?, Boolean> =
        ReadOnlyProperty { _, _ -> store.values[key] as? Boolean ?: false }
}
