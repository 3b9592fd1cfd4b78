package storeviews

import androidx.lifecycle.ViewModel
import store.SharedStore

/**
 * A view model over the shared store, picked by kind.
 */
class StoreViewModel(private val store: SharedStore, private val kind: Int) : ViewModel()
