package app.dining.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.dining.ui.DiningFragment
import databinding.ExpandableCardBinding

internal class DiningStartedCollector(private val binding: ExpandableCardBinding, private val fragment: DiningFragment) {
    suspend operator fun invoke() {
        // Collection restarts each time the fragment reaches STARTED and is cancelled when it
        // falls below that state.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DiningPagingCollector(binding, fragment).invoke()
        }
    }
}
