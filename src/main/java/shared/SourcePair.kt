package shared

/**
 * Holds two sources.
 */
class SourcePair(@JvmField val first: Any?, @JvmField val second: Any?)
