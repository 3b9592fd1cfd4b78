package formsremote

/**
 * Wraps one value.
 */
class DataWrapper(@JvmField val value: Any?)
