/*
 * Keeps the toolbar subtitle set to the current school's name, clearing it when the school is
 * null.
 */
package app.dining.viewmodel

import com.branelor.media.dining.ui.DiningFragment
import databinding.FragmentDiningBinding
import kotlinx.coroutines.flow.collectLatest

internal class DiningSchoolCollector(private val binding: FragmentDiningBinding, private val fragment: DiningFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.currentSchool.collectLatest { school ->
            binding.toolbar.subtitle = school?.name
        }
    }
}
