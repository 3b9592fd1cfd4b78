package listviews

import N7.SuccessOutcome
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import athleticsdomain.GetAthleticsListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A list view model; its use case, helpers and items are set after construction. [load] fills
 * [items] (and [list], which the screen shows) from the use case; a failed load keeps them.
 */
class ListViewModel : ViewModel() {
    @JvmField var useCase: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var items: List<Any?>? = null

    private val loaded = MutableStateFlow<List<Any?>>(emptyList())
    val list: StateFlow<List<Any?>> = loaded.asStateFlow()

    fun load() {
        viewModelScope.launch {
            val outcome = (useCase as GetAthleticsListUseCase)()
            if (outcome is SuccessOutcome) {
                items = outcome.data
                loaded.value = outcome.data
            }
        }
    }
}
