package core

/**
 * Holds two dependencies.
 */
class DependencyPair(@JvmField val first: Any?, @JvmField val second: Any?)
