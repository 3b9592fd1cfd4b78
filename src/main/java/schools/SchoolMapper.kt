package schools

import selection.SelectionItem

/**
 * Turns a school into the item that the school picker shows.
 */
class SchoolMapper {
    fun toSelectionItem(name: String, id: Long): SelectionItem = SelectionItem(id, name)
}
