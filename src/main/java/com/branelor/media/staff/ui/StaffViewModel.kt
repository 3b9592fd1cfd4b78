package com.branelor.media.staff.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The staff directory's view model: the search text that the staff list is loaded with, empty for
 * the whole directory.
 */
class StaffViewModel : ViewModel() {

    private val searchQuery = MutableStateFlow("")

    val query: StateFlow<String> = searchQuery.asStateFlow()

    suspend fun searchStaff(query: String) {
        searchQuery.emit(query)
    }
}
