package app.dispatch

import N7.Outcome
import livefeeddata.LiveFeedResponse
import menus.CalendarMonth
import student.IncentivesResponse

/**
 * Gives pages of the school's dated lists: dining menus, live feed posts and a student's
 * incentives.
 */
interface MenusUseCase {
    /** The menus repository that [app.core.Delegate.loadRemote] loads from. */
    val repository: Any

    /** Loads page [page] (1-based) of [size] days of dining menu [menuId]. */
    suspend fun getMenus(menuId: Long?, page: Int, size: Int): Outcome<CalendarMonth>

    /** Loads page [page] (1-based) of [size] live feed posts of menu [menuId]. */
    suspend operator fun invoke(menuId: Long?, page: Int, size: Int): Outcome<LiveFeedResponse>

    /** Loads up to [size] incentives of [classId] from [cursor] (empty for the first page). */
    suspend fun fetchStudentIncentives(size: Int, classId: String, cursor: String): Outcome<IncentivesResponse>
}
