/*
 * Runs the locale-flag collector only while the fragment is at least STARTED. repeatOnLifecycle
 * cancels it on stop, starts it again on each restart, and suspends until the lifecycle is
 * destroyed.
 */
package app.dining.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.dining.ui.DiningFragment
import databinding.FragmentDiningBinding

internal class DiningStartedCollector(private val binding: FragmentDiningBinding, private val fragment: DiningFragment) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DiningPagingCollector(binding, fragment).invoke()
        }
    }
}
