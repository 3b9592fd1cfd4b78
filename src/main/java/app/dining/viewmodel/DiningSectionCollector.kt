package app.dining.viewmodel

import com.branelor.media.dining.ui.DiningFragment
import databinding.ExpandableCardBinding
import kotlinx.coroutines.flow.collectLatest

internal class DiningSectionCollector(private val binding: ExpandableCardBinding, private val fragment: DiningFragment) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished toolbar update as soon as a newer section arrives.
        fragment.viewModel.currentSection.collectLatest(DiningToolbarUpdater(binding, fragment)::emit)
    }
}
