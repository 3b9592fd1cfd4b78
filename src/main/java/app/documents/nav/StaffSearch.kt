package app.documents.nav

import androidx.lifecycle.viewModelScope
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.staff.ui.StaffViewModel
import kotlinx.coroutines.launch

/** The staff screen's view model, under the name its search menu listener reads. */
internal val StaffFragment.staffViewModel: StaffViewModel get() = viewModel

/** Clears the staff search, so the whole directory is listed again. */
internal fun StaffViewModel.resetSearch() {
    viewModelScope.launch { searchStaff("") }
}
