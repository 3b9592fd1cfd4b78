package app.filters.state

import android.widget.TextView
import app.filters.FilterCategory
import app.filters.ui.FilterOptionsAdapter

/**
 * A filter category on screen: the values chosen so far, the adapter of its options and the
 * view that sums up the choice (the chosen values, or the category's title when none is chosen).
 */
class FilterState(
    val category: FilterCategory,
    val adapter: FilterOptionsAdapter,
    val summaryView: TextView,
    val selectedValues: ArrayList<String> = ArrayList(),
)
