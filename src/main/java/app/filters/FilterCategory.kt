package app.filters

/**
 * A group of filter choices, such as the subjects of a list, with its [title] and its [options].
 */
data class FilterCategory(
    val title: String,
    val options: List<FilterOption>,
)

/**
 * One choice of a filter category; [option] is the value it selects.
 */
data class FilterOption(
    val option: String,
)
