/*
 * Pages calendar days for an optional menu id, one page number at a time starting from 1. Each
 * load asks the menus use case for a page and turns the returned month's days into display items
 * whose date parts are formatted with the current locale tag. It also works out the neighbouring
 * page keys from the month's page count. The refresh key is worked back from the page nearest the
 * scroll anchor.
 */
package calendar

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.dispatch.MenusUseCase
import app.main.splash.CurrentLocaleUseCase
import menus.CalendarMonth
import N7.SuccessOutcome
import utils.ChatUtils

class CalendarPagingSource(
    private val getMenusUseCase: MenusUseCase,
    private val getCurrentLocaleUseCase: CurrentLocaleUseCase,
    private val menuId: Long?
) : PagingSource<Int, CalendarDayItem>() {

    override fun getRefreshKey(state: PagingState<Int, CalendarDayItem>): Int? {
        return state.anchorPosition?.let { pos ->
            val anchorPage = state.closestPageToPosition(pos)
            // Takes the anchor page's previous key plus one, or its next key minus one when there
            // is no previous page; prevKey 2 gives 3, and nextKey 2 with no prevKey gives 1.
            anchorPage?.prevKey?.plus(1)
                ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CalendarDayItem> {
        val page = params.key ?: 1
        val pageSize = params.loadSize

        val outcome = getMenusUseCase.getMenus(menuId, page, pageSize)
        return when {
            // Any outcome that isn't a success becomes a load error carrying a bare exception, so
            // no cause is passed on.
            !ChatUtils.isSuccess(outcome) -> LoadResult.Error(Exception())
            else -> {
                val month: CalendarMonth = (outcome as SuccessOutcome<*>).data as CalendarMonth
                val localeCode = getCurrentLocaleUseCase().localeTag
                val items = month.days.map { day ->
                    CalendarDayItem(
                        id = day.id,
                        title = day.title,
                        subtitle = day.subtitle,
                        description = day.description,
                        dayOfWeek = ChatUtils.format(day.date, "EEE", localeCode),
                        month = ChatUtils.format(day.date, "MMM", localeCode),
                        day = ChatUtils.format(day.date, "dd", localeCode)
                    )
                }

                val prevKey = if (page > 1) page - 1 else null
                // With pageCount 5, page 5 gets nextKey null, which ends appending.
                val nextKey = if (page >= month.pageCount) null else page + 1
                // Counts the items above this page as full pages, so page 3 at size 20 has prevKey
                // 2 and itemsBefore 40.
                val itemsBefore = (prevKey ?: 0) * pageSize

                LoadResult.Page(
                    data = items,
                    prevKey = prevKey,
                    nextKey = nextKey,
                    itemsBefore = itemsBefore,
                    itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                )
            }
        }
    }
}
