package app.core.utils

/**
 * Count checks called in their static form.
 */
object CollectionUtils {
    /** True for a null or zero count. */
    @JvmStatic
    fun isNullOrZero(count: Int?): Boolean = count == null || count == 0
}
