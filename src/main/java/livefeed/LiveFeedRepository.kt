package livefeed

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import app.dispatch.MenusUseCase
import app.main.splash.StartupRepository
import livefeeddata.LiveFeedResponse
import menus.CalendarMonth
import student.IncentivesResponse

/**
 * The live feed's posts, from the school backend of the tenant that the start loaded. A failed
 * call gives a failure. It loads posts only: its dining menus and incentives calls fail.
 */
class LiveFeedRepository(
    private val api: LiveFeedApi,
    private val startupRepository: StartupRepository,
) : MenusUseCase {

    override val repository: Any get() = api

    override suspend fun invoke(menuId: Long?, page: Int, size: Int): Outcome<LiveFeedResponse> {
        val tenantId = startupRepository.tenantId ?: return FailureOutcome()
        val response = runCatching { api.getLiveFeed(tenantId, menuId, page, size) }.getOrNull()
        val body = response?.body()
        if (response?.isSuccessful != true || body == null) return FailureOutcome()
        return SuccessOutcome(body)
    }

    override suspend fun getMenus(menuId: Long?, page: Int, size: Int): Outcome<CalendarMonth> = FailureOutcome()

    override suspend fun fetchStudentIncentives(size: Int, classId: String, cursor: String): Outcome<IncentivesResponse> =
        FailureOutcome()
}
