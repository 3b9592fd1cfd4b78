package livefeed

import N7.FailureOutcome
import N7.Outcome
import app.dispatch.MenusUseCase
import app.main.splash.StartupRepository
import diningapi.DiningApi
import livefeeddata.LiveFeedResponse
import menus.CalendarMonth
import student.IncentivesResponse

/**
 * The live feed's posts and the dining menus' days, from the school backend of the tenant that
 * the start loaded. A failed call gives a failure; no API of the app serves incentives, so that
 * call fails.
 */
class LiveFeedRepository(
    private val api: LiveFeedApi,
    private val diningApi: DiningApi,
    private val startupRepository: StartupRepository,
) : MenusUseCase {

    override val repository: Any get() = api

    override suspend fun invoke(menuId: Long?, page: Int, size: Int): Outcome<LiveFeedResponse> =
        startupRepository.tenantCall { api.getLiveFeed(it, menuId, page, size) }

    override suspend fun getMenus(menuId: Long?, page: Int, size: Int): Outcome<CalendarMonth> =
        startupRepository.tenantCall { diningApi.getMenus(it, menuId, page, size) }

    override suspend fun fetchStudentIncentives(size: Int, classId: String, cursor: String): Outcome<IncentivesResponse> =
        FailureOutcome()
}
