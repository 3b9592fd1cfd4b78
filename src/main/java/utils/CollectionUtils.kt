package utils

object CollectionUtils {

    /** The number, or 0 when there is none. */
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    /** True for text with at least one character. */
    @JvmStatic
    fun hasContent(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** True for a collection with at least one element. */
    @JvmStatic
    fun hasContent(items: Collection<*>?): Boolean = !items.isNullOrEmpty()
}
