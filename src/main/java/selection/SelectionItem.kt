package selection

/**
 * An option of a selection list: [text] is shown, [id] identifies it. Items with the same id are
 * equal; [isSelected] tells whether the option is currently chosen.
 */
class SelectionItem(val id: Long, val text: String, var isSelected: Boolean = false) {
    override fun equals(other: Any?): Boolean = other is SelectionItem && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = text
}
