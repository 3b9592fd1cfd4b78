package navigation

import androidx.lifecycle.ViewModel
import c7.ClickEvent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The activity's shared navigation state that screens set: the header shown above the current
 * section, and a refresh request for the screens that list organizations.
 */
class HeaderViewModel : ViewModel() {
    val header = MutableStateFlow(HeaderType.NONE)

    /** Set to an unconsumed event to ask the listening screen to reload. */
    val refreshEvent = MutableStateFlow<ClickEvent<Any>?>(null)

    fun setHeader(type: HeaderType) {
        header.value = type
    }
}
