/*
 * Tracks scrolling of the streams list. Every callback stores the first visible position in the
 * view model, and real movement also reports the last visible position with its item.
 */
package streams

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.streams.ui.StreamsFragment
import databinding.FragmentStreamsBinding
import model.HeaderItem

class StreamsScrollListener(
    private val binding: FragmentStreamsBinding,
    private val fragment: StreamsFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // The list must use a LinearLayoutManager or a subclass of it for this cast to succeed.
        val layoutManager = binding.rvStreamsList.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        fragment.viewModel.scrollState.value = firstVisiblePosition

        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // onScrolled also fires with zero deltas after a layout change; only real movement records
        // a pending item.
        val isScrolled = dx != 0 || dy != 0
        if (isScrolled) {
            // peek reads the item without triggering a page load, and the nullable cast lets a
            // null placeholder through.
            val lastVisibleHeader = fragment.adapter.peek(lastVisiblePosition) as HeaderItem?
            fragment.viewModel.addPendingItem(lastVisiblePosition, lastVisibleHeader)
        }
    }
}
