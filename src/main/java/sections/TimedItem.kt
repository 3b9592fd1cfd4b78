package sections

import menu.SectionKind

/**
 * A menu section as its screen shows it: the toolbar [title], its [type] and the [items] that the
 * screen's filter menu offers.
 */
data class TimedItem(
    val title: String,
    val type: SectionKind,
    val items: List<FilterItem>,
)
