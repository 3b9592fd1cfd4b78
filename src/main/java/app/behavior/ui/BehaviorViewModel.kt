package app.behavior.ui

import androidx.lifecycle.ViewModel
import app.classes.selection.ClassSelectionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The behavior (PBIS) screen of the open class: its subtitle is the class name; snackbar messages
 * and requests to change the class go out as events.
 */
class BehaviorViewModel(
    val classSelectionViewModel: ClassSelectionViewModel,
    val analytics: BehaviorAnalytics,
) : ViewModel() {

    /** The toolbar subtitle: the open class's name. */
    val subtitle: Flow<String> = classSelectionViewModel.classDetailState.map { it.value.name }.distinctUntilChanged()

    val snackbarMessages = MutableSharedFlow<SnackbarMessage?>(extraBufferCapacity = 1)

    /** A tap on the subtitle asks the rooms menu to change the class. */
    val changeClassRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
