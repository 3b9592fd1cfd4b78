package sections

/**
 * A filter of a section's list, such as one of the news section's menus; [id] is the menu id that
 * the list loads, [name] what the filter menu shows.
 */
data class FilterItem(val id: Long, val name: String? = null)
