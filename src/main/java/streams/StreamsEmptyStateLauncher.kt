/*
 * Runs the empty-state collector while the fragment is at least STARTED; repeatOnLifecycle cancels
 * it when the lifecycle falls below and starts a fresh collector on each restart.
 */
package streams

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment
import databinding.FragmentStreamsBinding
import kotlinx.coroutines.CoroutineScope

class StreamsEmptyStateLauncher(
    private val binding: FragmentStreamsBinding,
    private val view: View,
    private val fragment: StreamsFragment
) {
    suspend operator fun CoroutineScope.invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(StreamsEmptyStateCollector(binding, view, fragment)) { invoke() }
        }
    }
}
