package streams

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ui.TopHeader

/**
 * The activity's view model that the stream tab asks to act on the rooms screen around it: open a
 * header section, or run the screen's action.
 */
class StreamsHostViewModel : ViewModel() {

    private val sectionRequests = MutableSharedFlow<TopHeader>(extraBufferCapacity = 1)

    /** The header sections that the tab asked to open. */
    val sections: SharedFlow<TopHeader> = sectionRequests.asSharedFlow()

    private val actionRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** One value per tap on the tab's action. */
    val actionClicks: SharedFlow<Unit> = actionRequests.asSharedFlow()

    fun openSection(section: TopHeader) {
        sectionRequests.tryEmit(section)
    }

    fun onActionClick() {
        actionRequests.tryEmit(Unit)
    }
}
