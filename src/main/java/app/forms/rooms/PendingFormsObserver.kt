/*
 * Feeds each PagingData from the fragment's view model into a new PendingFormsCollector.
 * collectLatest cancels the previous submission when a newer generation arrives.
 */
package app.forms.rooms

import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.flow.collectLatest

class PendingFormsObserver(private val fragment: RoomsPendingFormsFragment) {
    suspend fun observe() {
        fragment.viewModel.forms.collectLatest { pagingData ->
            PendingFormsCollector(fragment).collect(pagingData)
        }
    }
}
