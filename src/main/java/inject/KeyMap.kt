package inject

import dagger.internal.LazyClassKeyMap

/**
 * Dagger's LazyClassKeyMap over [map]: a class is looked up by its name, so the classes named in
 * [map] are not loaded to build it.
 */
class KeyMap<V>(kind: Int, map: Map<String, V>) : Map<Class<*>, V> by LazyClassKeyMap.of(map)
