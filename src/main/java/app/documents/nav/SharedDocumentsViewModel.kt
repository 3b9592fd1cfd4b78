package app.documents.nav

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The activity's state shared with the documents screen: whether it shows a classroom's
 * materials, and whether the breadcrumb bar is hidden (at the root folder).
 */
class SharedDocumentsViewModel : ViewModel() {
    val isClassroom = MutableStateFlow(false)

    private val _breadcrumbHidden = MutableStateFlow(true)
    val breadcrumbHidden = _breadcrumbHidden.asStateFlow()

    fun setBreadcrumbHidden(hidden: Boolean) {
        _breadcrumbHidden.value = hidden
    }
}
