package collections

/**
 * An immutable map: a copy of [entries] in their order. Changing it throws
 * UnsupportedOperationException.
 */
class FrozenMap<K, V>(entries: Map<K, V>) : Map<K, V> by LinkedHashMap(entries)
