/*
 * Feeds each PagingData emitted by the fragment's view model into a new CompletedFormsCollector.
 * collectLatest cancels the previous submission when a newer generation arrives.
 */
package app.forms.rooms

import com.branelor.forms.ui.RoomsCompleteFormsFragment
import kotlinx.coroutines.flow.collectLatest

class CompletedFormsObserver(private val fragment: RoomsCompleteFormsFragment) {
    suspend fun observe() {
        fragment.viewModel.forms.collectLatest { pagingData ->
            CompletedFormsCollector(fragment).collect(pagingData)
        }
    }
}
