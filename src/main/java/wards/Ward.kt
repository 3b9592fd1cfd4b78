package wards

/**
 * A student whose classes a guardian follows.
 */
data class Ward(@JvmField val id: String, @JvmField val name: String?)
