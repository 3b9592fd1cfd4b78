package lists

import androidx.recyclerview.widget.RecyclerView

/**
 * A screen that shows a list.
 */
interface ListHolder {
    val recyclerView: RecyclerView?
}
