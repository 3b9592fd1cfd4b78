/*
 * Feeds the view model's paging data into the dining adapter, cancelling any unfinished submit
 * when newer data arrives.
 */
package app.dining.viewmodel

import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.flow.collectLatest

internal class DiningFilterCollector(private val fragment: DiningFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.pagingData.collectLatest(DiningAdapterSubmitter(fragment)::emit)
    }
}
