package com.branelor.forms.ui.details

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Backs a form's details in the rooms forms: the responses loaded so far and the requests to load
 * them again.
 */
class RoomsFormsDetailsViewModel : ViewModel() {

    /** The responses loaded so far. */
    val responses = mutableListOf<Any>()

    /** How many reloads were asked for; the screen loads the responses again on each change. */
    val reloadRequests = MutableStateFlow(0)

    fun reload() {
        reloadRequests.value = reloadRequests.value + 1
    }
}
