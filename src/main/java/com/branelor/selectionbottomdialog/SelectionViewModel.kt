package com.branelor.selectionbottomdialog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The selection sheet's state: the [options], the ones checked while the sheet is open
 * ([selectionState]), the ones confirmed ([selectedItems], read as [selection]) and the last
 * confirmed selection handed back to the caller ([savedSelection]).
 */
class SelectionViewModel : ViewModel() {

    var options: List<Any> = emptyList()
        private set

    val selectionState = SelectionState()

    val selectedItems = SelectedItems()

    var savedSelection: List<Any> = emptyList()

    val selection: List<Any> get() = selectedItems.items.value

    /** Shows [options] with [selected] checked and confirmed. */
    fun start(options: List<Any>, selected: List<Any>) {
        this.options = options
        selectionState.set(selected)
        selectedItems.submit(selected)
        savedSelection = selected
    }

    /** Checks [option], or unchecks it when it is checked. */
    fun toggle(option: Any) {
        val checked = selectionState.flow.value
        selectionState.set(if (option in checked) checked - option else checked + option)
    }
}

/** The options checked while the sheet is open. */
class SelectionState {
    private val state = MutableStateFlow<List<Any>>(emptyList())

    val flow: StateFlow<List<Any>> = state

    fun set(items: List<Any>) {
        state.value = items
    }
}

/** The confirmed options. */
class SelectedItems {
    private val state = MutableStateFlow<List<Any>>(emptyList())

    val items: StateFlow<List<Any>> = state

    /** Confirms [items]; null entries are dropped. */
    fun submit(items: List<*>) {
        state.value = items.filterNotNull()
    }
}
