/*
 * Loads one page of activity per call, with page numbers as keys.
 */
package app.behavior.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.students.BehaviorApi

/** The activity log of [classId], page by page (1-based) from the rooms backend. */
class ActivityLogPagingSource(private val api: BehaviorApi, private val classId: String) : PagingSource<Int, ActivityLogEntry>() {

    /**
     * There is no refresh key, so a refresh always restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ActivityLogEntry>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ActivityLogEntry> {
        val page = params.key ?: 1
        // A thrown call or a null body both end in LoadResult.Error.
        val body = try { api.getActivity(classId, page, params.loadSize).body() } catch (e: Exception) { null }
            ?: return LoadResult.Error(Exception("activity log"))
        // On page 1 of 3, prev is null and next is 2. On page 3 of 3, next is null.
        return LoadResult.Page(body.items, if (page > 1) page - 1 else null, if (page < body.totalPages) page + 1 else null)
    }
}
