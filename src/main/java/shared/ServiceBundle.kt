package shared

/**
 * Holds two or three services.
 */
class ServiceBundle(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any? = null)
