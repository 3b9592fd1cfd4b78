package scrolling

import androidx.recyclerview.widget.RecyclerView

/**
 * A screen that shows a list.
 */
interface ScrollingList {
    val recyclerView: RecyclerView?
}
