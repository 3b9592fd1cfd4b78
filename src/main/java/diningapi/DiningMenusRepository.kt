package diningapi

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import app.dispatch.MenusUseCase
import app.main.splash.StartupRepository
import livefeeddata.LiveFeedResponse
import menus.CalendarMonth
import student.IncentivesResponse

/**
 * The dining menus' days, from the school backend of the tenant that the start loaded. A failed
 * call gives a failure. It loads menus only: its live feed and incentives calls fail.
 */
class DiningMenusRepository(
    private val api: DiningApi,
    private val startupRepository: StartupRepository,
) : MenusUseCase {

    override val repository: Any get() = api

    override suspend fun getMenus(menuId: Long?, page: Int, size: Int): Outcome<CalendarMonth> {
        val tenantId = startupRepository.tenantId ?: return FailureOutcome()
        val response = runCatching { api.getMenus(tenantId, menuId, page, size) }.getOrNull()
        val body = response?.body()
        if (response?.isSuccessful != true || body == null) return FailureOutcome()
        return SuccessOutcome(body)
    }

    override suspend fun invoke(menuId: Long?, page: Int, size: Int): Outcome<LiveFeedResponse> = FailureOutcome()

    override suspend fun fetchStudentIncentives(size: Int, classId: String, cursor: String): Outcome<IncentivesResponse> =
        FailureOutcome()
}
