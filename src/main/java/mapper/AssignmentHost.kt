package mapper

import sections.FilterItem

/**
 * Maps a section's filters to the items of the screen's filter menu.
 */
fun interface AssignmentHost {
    fun map(filters: List<Any>): Array<FilterItem>
}
