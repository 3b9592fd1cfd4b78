package app.header

/**
 * A list header, shown by its label.
 */
interface HeaderItem {
    fun label(): String
}
