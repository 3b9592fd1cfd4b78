/*
 * Refreshes the fragment's paging adapter once per event; an event already handled yields null, so
 * nothing refreshes.
 */
package streams

import com.branelor.rooms.streams.ui.StreamsFragment
import events.Event

class StreamsAdapterRefresher(
    private val fragment: StreamsFragment
) {
    suspend operator fun invoke(event: Event<*>) {
        event.getContentIfNotHandled()?.run {
            fragment.adapter.refresh()
        }
    }
}
