package cache

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import models.School

/**
 * The schools held in memory; the state's list is null until the first update.
 */
class SchoolsCache {
    private val _state = MutableStateFlow(SchoolsState(null))
    val state: StateFlow<SchoolsState> = _state.asStateFlow()

    fun update(schools: List<School>) {
        _state.value = SchoolsState(schools)
    }
}

data class SchoolsState(val schools: List<School>?)
