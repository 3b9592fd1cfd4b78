package listings

/**
 * A row of a list that DiffCallback kind 7 compares; rows with the same [id] are one item.
 */
data class ListRow(val id: String)
