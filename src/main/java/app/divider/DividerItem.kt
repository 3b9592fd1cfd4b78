package app.divider

/**
 * An item of a list that shows dividers between its entries.
 */
data class DividerItem(val id: String)
