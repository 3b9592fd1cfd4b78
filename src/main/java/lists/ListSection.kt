package lists

import androidx.recyclerview.widget.RecyclerView

/**
 * A screen that shows a list.
 */
interface ListSection {
    val recyclerView: RecyclerView?
}
