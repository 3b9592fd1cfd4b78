package builders

import collections.FrozenMap

/**
 * Builds a [FrozenMap]; the entries keep the order they were put in.
 */
class RefreshPolicy<K, V>(expectedSize: Int) {
    private val entries = LinkedHashMap<K, V>(expectedSize)

    fun put(key: K, value: V): RefreshPolicy<K, V> {
        entries[key] = value
        return this
    }

    fun build(): FrozenMap<K, V> = FrozenMap(entries)
}
