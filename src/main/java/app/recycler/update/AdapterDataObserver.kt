package app.recycler.update

import androidx.recyclerview.widget.RecyclerView

/**
 * An observer of a list adapter's data. RecyclerView reports moves one item at a time, so a move
 * is passed on without its item count.
 */
abstract class AdapterDataObserver : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onItemRangeMoved(fromPosition, toPosition)
    }

    open fun onItemRangeMoved(fromPosition: Int, toPosition: Int) {}

    open fun onChangedDeferred() {}
}
