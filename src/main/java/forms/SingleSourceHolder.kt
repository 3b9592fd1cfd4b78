package forms

/**
 * Holds one source.
 */
class SingleSourceHolder(@JvmField val source: Any?)
