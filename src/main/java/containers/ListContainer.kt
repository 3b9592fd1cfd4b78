package containers

import androidx.recyclerview.widget.RecyclerView

/**
 * A screen that shows a list.
 */
interface ListContainer {
    val recyclerView: RecyclerView?
}
