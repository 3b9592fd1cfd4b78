package com.branelor.media.staff.ui

import N7.SuccessOutcome
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.branelor.media.staff.ui.model.StaffMemberUI
import directory.DirectoryRepository

/**
 * The staff directory of section [sectionId] that matches [query], page by page (1-based); a
 * refresh starts again from the first page. A failed page is an error that the list can retry.
 */
class StaffPagingSource(
    private val repository: DirectoryRepository,
    private val sectionId: Long?,
    private val query: String,
) : PagingSource<Int, StaffMemberUI>() {

    override fun getRefreshKey(state: PagingState<Int, StaffMemberUI>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StaffMemberUI> {
        val page = params.key ?: 1
        val outcome = sectionId?.let { repository.getStaff(it, query, page, params.loadSize) }
        if (outcome !is SuccessOutcome) return LoadResult.Error(IllegalStateException("The staff directory did not load"))
        return LoadResult.Page(
            data = outcome.data.staff.map { StaffMemberUI(it.id, it.name, it.title.orEmpty()) },
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < outcome.data.totalPages) page + 1 else null,
        )
    }
}
