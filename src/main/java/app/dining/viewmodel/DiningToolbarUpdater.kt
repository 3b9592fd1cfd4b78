/*
 * Applies a section emission to the toolbar. The title always updates, and only for dining
 * sections the filter menu item is shown when the section has items. Those items then go to the
 * view model's filter list, and the section id is reset to null.
 */
package app.dining.viewmodel

import androidx.lifecycle.viewModelScope
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.spartanburgsc.R
import databinding.FragmentDiningBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import menu.SectionKind
import sections.TimedItem

internal class DiningToolbarUpdater(private val binding: FragmentDiningBinding, private val fragment: DiningFragment): FlowCollector<TimedItem> {
    override suspend fun emit(value: TimedItem) {
        binding.toolbar.title = value.title
        // The filter menu and filter loading only apply to dining sections
        if (value.type == SectionKind.DINING) {
            val item = binding.toolbar.menu.findItem(R.id.menu_filter)
            val array = value.items
            item?.isVisible = array.isNotEmpty()
            val filtersViewModel = fragment.viewModel
            // The emits are launched in viewModelScope, so cancelling this collector through
            // collectLatest does not cancel them.
            filtersViewModel.viewModelScope.launch {
                filtersViewModel.filterList.emit(array)
            }
            val sectionViewModel = fragment.viewModel
            sectionViewModel.viewModelScope.launch {
                sectionViewModel.sectionId.emit(null)
            }
        }
    }
}
