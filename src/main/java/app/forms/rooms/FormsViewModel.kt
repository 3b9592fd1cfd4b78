package app.forms.rooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.forms.paging.FormsPagingController
import app.forms.paging.MultiTypePagingSource
import com.branelor.forms.ui.models.FormItemUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Backs the rooms forms screens: the paged forms of the controller's query and filter, the
 * pending and completed counts that the forms tab works out, and the form last opened from a list.
 */
class FormsViewModel(val controller: FormsPagingController) : ViewModel() {

    /** The forms, a new source per load; the controller keeps the latest one. */
    val pagingData: Flow<PagingData<FormItemUI>> = Pager(PagingConfig(pageSize = PAGE_SIZE)) {
        MultiTypePagingSource(controller.getFormsUseCase, controller.mapper, controller.query, controller.filter)
            .also { controller.pagingSource = it }
    }.flow.map { page -> page.map { it as FormItemUI } }.cachedIn(viewModelScope)

    /** The same forms, as the pending and completed tabs read them. */
    val forms: Flow<PagingData<FormItemUI>> get() = pagingData

    /** How many loaded forms wait for the user's response. */
    val pendingCount = MutableStateFlow(0)

    /** How many loaded forms the user has completed. */
    var completedCount = 0

    /** The form the user last opened from a list. */
    val openedForm = MutableStateFlow<FormItemUI?>(null)

    fun openForm(form: FormItemUI) {
        openedForm.value = form
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
