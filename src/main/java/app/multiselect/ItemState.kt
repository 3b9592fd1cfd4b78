package app.multiselect

/**
 * An option of a multi-select list and whether it is selected.
 */
data class ItemState(val id: String, val label: String, val selected: Boolean)
