package Bl

/**
 * String helpers by the names their callers use.
 */
object q_2 {

    /** The part of [text] after the last [delimiter]; the whole text when it has none. */
    @JvmStatic
    fun v0(text: String, delimiter: String): String = text.substringAfterLast(delimiter)

    /** Whether [text] contains [other] (a search text, or a link's host). */
    @JvmStatic
    fun L(text: String, other: String, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
