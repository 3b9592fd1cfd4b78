package options

/**
 * An option picked by kind, with a flag.
 */
class IndexedOption(private val kind: Int, private val enabled: Boolean)
