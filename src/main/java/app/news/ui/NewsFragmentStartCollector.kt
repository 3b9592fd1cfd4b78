/*
 * Runs the event subscriber each time the fragment reaches STARTED and cancels it when the
 * fragment falls below that state. collect suspends until the fragment is destroyed.
 */
package app.news.ui

import androidx.lifecycle.Lifecycle
import com.branelor.media.news.ui.NewsFragment
import androidx.lifecycle.repeatOnLifecycle

class NewsFragmentStartCollector(
  private val fragment: NewsFragment
) {

  suspend fun collect() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      NewsFragmentSubscriber(fragment).collect()
    }
  }
}
