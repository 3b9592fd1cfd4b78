/*
 * Sends each current-section emission to a new DiningToolbarUpdater, which sets the toolbar title
 * and, for dining sections, the filter state.
 */
package app.dining.viewmodel

import com.branelor.media.dining.ui.DiningFragment
import databinding.FragmentDiningBinding
import kotlinx.coroutines.flow.collectLatest

internal class DiningSectionCollector(private val binding: FragmentDiningBinding, private val fragment: DiningFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.currentSection.collectLatest(DiningToolbarUpdater(binding, fragment)::emit)
    }
}
