package app.paging

import app.dispatch.MenusUseCase
import app.pagination.sources.UnifiedPagingSource
import com.branelor.media.news.ui.model.NewsUI
import formsv2.GetActiveFormsV2OnMenuUseCase
import livefeedmodel.LiveFeedItem
import livefeedui.LiveFeedMapper
import news.ChatMapper
import news.GetNewsArticlesUseCase
import school.GetCurrentSchoolUseCase
import sectionsui.SectionUIDataMapper

/**
 * The media menu's combined list under the name LambdaSwitchAction calls it by: the current
 * school's sections, then the pages of forms shown in the menu.
 */
fun FeedPagingSource(
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getActiveFormsV2OnMenuUseCase: GetActiveFormsV2OnMenuUseCase,
    sectionUIDataMapper: SectionUIDataMapper,
): UnifiedPagingSource<Any> = UnifiedPagingSource(getCurrentSchoolUseCase, getActiveFormsV2OnMenuUseCase, sectionUIDataMapper)

/**
 * The live feed's paging source under the name LambdaSwitchAction calls it by: the posts of menu
 * [menuId] (null for the whole section).
 */
fun FeedPagingSource(
    getLiveFeedListUseCase: MenusUseCase,
    mapper: LiveFeedMapper,
    menuId: Long?,
): UnifiedPagingSource<LiveFeedItem> = UnifiedPagingSource(getLiveFeedListUseCase, mapper, menuId)

/**
 * The news list's paging source under the name LambdaSwitchAction calls it by: the articles of
 * news menu [menuId] (null for the whole section).
 */
fun FeedPagingSource(
    getNewsArticlesUseCase: GetNewsArticlesUseCase,
    mapper: ChatMapper,
    menuId: Long?,
): UnifiedPagingSource<NewsUI> = UnifiedPagingSource(getNewsArticlesUseCase, mapper, menuId)
