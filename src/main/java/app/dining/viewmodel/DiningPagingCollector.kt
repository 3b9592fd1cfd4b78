/*
 * Copies each localeFlow value into the binding's isTranslated flag, suspending until that flow
 * completes.
 */
package app.dining.viewmodel

import com.branelor.media.dining.ui.DiningFragment
import databinding.FragmentDiningBinding

internal class DiningPagingCollector(private val binding: FragmentDiningBinding, private val fragment: DiningFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.localeFlow.collect { isTranslated ->
            binding.isTranslated = isTranslated
        }
    }
}
