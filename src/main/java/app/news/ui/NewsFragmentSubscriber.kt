package app.news.ui

import com.branelor.media.news.ui.NewsFragment
import observers.collectWith

/**
 * Passes each event from the view model's channel, together with the fragment, to a new
 * NewsEventHandler, with collection tied to the fragment's view lifecycle owner.
 */
class NewsFragmentSubscriber(
    private val fragment: NewsFragment
) {
    suspend fun collect() {
        fragment.viewModel.channel.collectWith(fragment.viewLifecycleOwner) { event ->
            NewsEventHandler(event).handle(fragment)
        }
    }
}
