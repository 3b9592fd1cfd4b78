package app.forms.rooms

import Ll.i
import com.branelor.forms.ui.RoomsFormsFragment

/**
 * Collects forms from the view model and updates the adapter submit data.
 */
internal suspend fun RoomsFormsFragment.collectFormsViewModel() {
    // Each new paging value from the view model is passed to adapterForms.submitData.
    viewModel.pagingData.i { pagingData -> adapterForms.submitData(pagingData) }
}
