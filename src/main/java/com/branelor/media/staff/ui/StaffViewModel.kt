package com.branelor.media.staff.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.main.splash.CurrentSectionRepository
import com.branelor.media.staff.ui.model.StaffMemberUI
import directory.DirectoryRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The staff directory's view model: the search text that the staff list is loaded with, empty for
 * the whole directory, and the current section's directory that matches it, 20 a page.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class StaffViewModel(
    private val repository: DirectoryRepository,
    private val currentSectionRepository: CurrentSectionRepository,
) : ViewModel() {

    private val searchQuery = MutableStateFlow("")

    val query: StateFlow<String> = searchQuery.asStateFlow()

    val staff: Flow<PagingData<StaffMemberUI>> = searchQuery.flatMapLatest { search ->
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20, enablePlaceholders = false)) {
            StaffPagingSource(repository, currentSectionRepository.getCurrentSection().sectionId, search)
        }.flow
    }.cachedIn(viewModelScope)

    suspend fun searchStaff(query: String) {
        searchQuery.emit(query)
    }
}
