package app.dining.viewmodel

import com.branelor.media.dining.ui.DiningFragment
import databinding.ExpandableCardBinding
import kotlinx.coroutines.flow.collectLatest

internal class DiningSchoolCollector(private val binding: ExpandableCardBinding, private val fragment: DiningFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.currentSchool.collectLatest { school ->
            binding.toolbar.subtitle = school?.name
        }
    }
}
