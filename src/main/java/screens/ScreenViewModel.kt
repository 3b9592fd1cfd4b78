package screens

import androidx.lifecycle.ViewModel

/**
 * A screen view model; its three inputs are set after construction.
 */
class ScreenViewModel : ViewModel() {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
}
