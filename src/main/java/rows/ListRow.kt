package rows

/**
 * A row of a list that DiffCallback kind 4 compares; rows with the same [id] are one item.
 */
data class ListRow(val id: String)
