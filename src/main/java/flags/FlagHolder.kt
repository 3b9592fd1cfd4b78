package flags

/**
 * Holds one value handed to the objects built around it.
 */
class FlagHolder(@JvmField val value: Any?)
