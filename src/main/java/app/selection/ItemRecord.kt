package app.selection

/**
 * An item of a dynamic list.
 */
data class ItemRecord(val id: String)
