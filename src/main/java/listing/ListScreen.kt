package listing

import androidx.recyclerview.widget.RecyclerView

/**
 * A screen that shows a list; TaskDispatcher's kind 7 scrolls its list back to the first item.
 */
interface ListScreen {
    val recyclerView: RecyclerView?
}
