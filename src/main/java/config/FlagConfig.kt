package config

/**
 * A configuration flag.
 */
class FlagConfig(private val enabled: Boolean)
