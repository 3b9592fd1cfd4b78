package config

/**
 * A result mapper picked by kind.
 */
class IndexedConfig(private val kind: Int)
