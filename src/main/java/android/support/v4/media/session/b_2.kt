package android.support.v4.media.session

/**
 * Small shared helpers.
 */
object b_2 {
    /** True only for a non-null true. */
    @JvmStatic
    fun E(value: Boolean?): Boolean = value == true
}
