package listviews

import androidx.lifecycle.ViewModel

/**
 * A list view model; its use case, helpers and items are set after construction.
 */
class ListViewModel : ViewModel() {
    @JvmField var useCase: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var items: List<Any?>? = null
}
