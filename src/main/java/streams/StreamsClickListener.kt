/*
 * A click listener whose type picks the action: 0 refreshes the fragment's adapter, and any other
 * type calls the host view model's onActionClick.
 */
package streams

import android.view.View
import com.branelor.rooms.streams.ui.StreamsFragment

class StreamsClickListener(
    private val streamsFragment: StreamsFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {

        when (type) {
            0 -> streamsFragment.adapter.refresh()
            else -> streamsFragment.hostViewModel.onActionClick()
        }

    }
}
