/*
 * Supplies Jetpack Paging with pages from one of seven content lists: announcements,
 * notifications, chat message attachments, forms, a combined school feed, a live feed and news.
 * Each public constructor fixes a SourceKind and packs its use case, mapper and query argument
 * into three untyped slots. load switches on that kind, casts the slots back to their real types
 * and turns the use case result into a LoadResult. Announcements, notifications and chat
 * attachments page by string cursors, while the other four use Int page numbers. getRefreshKey
 * returns a key only for the numbered lists.
 */
package app.pagination.sources

import activity.ActivityType
import activity.AnnouncementPageDto
import activity.NotificationPageDto
import androidx.paging.PagingSource
import androidx.paging.PagingState
import announcements.GetAnnouncementsUseCase
import app.chat.flow.UserRepository
import chatdata.MessagesPage
import app.chat.messages.ChatThreadMapper
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.media.news.ui.model.NewsUI
import news.GetNewsArticlesUseCase
import com.google.android.gms.internal.measurement.L_2
import extensions.isSuccess
import kotlinx.coroutines.flow.first
import formsv2.GetActiveFormsV2OnFormsPageUseCase
import formsv2.GetActiveFormsV2OnMenuUseCase
import formsv2.FormsV2Response
import formsui.AssignmentHost
import app.dispatch.MenusUseCase
import livefeeddata.LiveFeedResponse
import livefeedmodel.LiveFeedItem
import livefeedui.LiveFeedMapper
import app.ui.UiHelpers
import N7.SuccessOutcome
import news.ChatMapper
import newsdata.NewsArticlesResponse
import school.CombinedFeedUseCase
import sectionsui.SectionDestination
import sectionsui.SectionUIData
import sectionsui.SectionUIDataMapper

/**
 * A PagingSource that loads one of several content lists, chosen by the constructor used.
 */
class UnifiedPagingSource<T : Any> private constructor(
    private val sourceKind: SourceKind,
    private val useCase: Any,
    private val mapper: Any,
    private val queryArg: Any?
) : PagingSource<Any, T>() {

    /**
     * The kind picks the branch in both load and getRefreshKey, and only the secondary
     * constructors set it, since the primary one is private.
     */
    enum class SourceKind {
        NEWS, ANNOUNCEMENTS, NOTIFICATIONS, FORMS, COMBINED_FEED, LIVE_FEED, CHAT_ATTACHMENTS
    }

    // Constructors for the different content lists
    constructor(getAnnouncements: GetAnnouncementsUseCase, activityType: ActivityType, mapper: UiHelpers) : this(SourceKind.ANNOUNCEMENTS, getAnnouncements, activityType, mapper)
    // The extra parameter only tells this constructor apart from the announcements one
    constructor(getNotificationCenterMessagesUseCase: GetAnnouncementsUseCase, activityFilter: ActivityType, mapper: UiHelpers, notificationsTag: Byte) : this(SourceKind.NOTIFICATIONS, getNotificationCenterMessagesUseCase, activityFilter, mapper)
    /**
     * The search text travels in queryArg and is cast back to a non-null String in the FORMS
     * branch.
     */
    constructor(getActiveFormsV2OnFormsPageUseCase: GetActiveFormsV2OnFormsPageUseCase, mapper: AssignmentHost, search: String) : this(SourceKind.FORMS, getActiveFormsV2OnFormsPageUseCase, mapper, search)
    /**
     * queryArg holds the menu id, which may be null, and the NEWS branch passes it to the use case
     * as a Long?.
     */
    constructor(getNewsArticlesUseCase: GetNewsArticlesUseCase, mapper: ChatMapper, menuId: Long?) : this(SourceKind.NEWS, getNewsArticlesUseCase, mapper, menuId)
    /**
     * As with news, the possibly null menu id rides in queryArg and reaches MenusUseCase as a
     * Long?.
     */
    constructor(getLiveFeedListUseCase: MenusUseCase, mapper: LiveFeedMapper, menuId: Long?) : this(SourceKind.LIVE_FEED, getLiveFeedListUseCase, mapper, menuId)
    /**
     * The user id in queryArg becomes the first argument of getMessages in the CHAT_ATTACHMENTS
     * branch.
     */
    constructor(repository: UserRepository, mapper: ChatThreadMapper, userId: String?) : this(SourceKind.CHAT_ATTACHMENTS, repository, mapper, userId)
    /**
     * Here the mapper slot holds the forms use case and queryArg holds the section mapper. load
     * reads the use case slot for school sections and the mapper slot for form pages.
     */
    constructor(getCurrentSchoolUseCase: CombinedFeedUseCase, getActiveFormsV2OnMenuUseCase: GetActiveFormsV2OnMenuUseCase, sectionUIDataMapper: SectionUIDataMapper) : this(SourceKind.COMBINED_FEED, getCurrentSchoolUseCase, getActiveFormsV2OnMenuUseCase, sectionUIDataMapper)


    /**
     * Every branch turns a failed result into LoadResult.Error carrying a bare Exception. Each
     * branch also casts its mapped list to List<T> unchecked, so T must match the item type that
     * the chosen kind produces.
     */
    override suspend fun load(params: LoadParams<Any>): LoadResult<Any, T> {
        return when (sourceKind) {
            SourceKind.ANNOUNCEMENTS -> {
                // For this kind the ActivityType sits in the mapper slot and the UiHelpers in
                // queryArg, following the argument order of the announcements constructor.
                val activityType = mapper as ActivityType
                // Only the unread filter is sent; any other type loads everything
                val filter = (if (activityType == ActivityType.ACTIVITY_FILTER_UNREAD) activityType else null)?.name
                // The key is the cursor returned by the previous page and is null on the first
                // load. loadSize sets how many items are asked for.
                val result = (useCase as GetAnnouncementsUseCase).invoke(params.loadSize, params.key as String?, filter)

                if (!result.isSuccess()) {
                    LoadResult.Error(Exception())
                } else {
                    val resHelper = queryArg as UiHelpers
                    // Null page data yields an empty list instead of failing the load.
                    val items = (result.data as AnnouncementPageDto?)?.let { page ->
                        page.announcements.map { announcement -> UiHelpers.toAnnouncementUi(announcement) }
                    } ?: emptyList()
                    val cursor = (result.data as AnnouncementPageDto).nextCursor

                    // Only forward paging is offered, because prevKey is always null. Loading
                    // stops when the cursor comes back empty or the page has no items, so a
                    // non-empty cursor with zero items still ends the list.
                    LoadResult.Page(
                        data = items as List<T>,
                        prevKey = null,
                        nextKey = if (cursor.isEmpty() || items.isEmpty()) null else cursor
                    )
                }
            }
            // This branch runs the same use case type and flow as ANNOUNCEMENTS, but it reads the
            // data as a NotificationPageDto and maps each entry with UiHelpers.toMessageUi.
            SourceKind.NOTIFICATIONS -> {
                val activityFilter = mapper as ActivityType
                // Only the unread filter is sent; any other type loads everything
                val filter = (if (activityFilter == ActivityType.ACTIVITY_FILTER_UNREAD) activityFilter else null)?.name
                val result = (useCase as GetAnnouncementsUseCase).invoke(params.loadSize, params.key as String?, filter)

                if (!result.isSuccess()) {
                    LoadResult.Error(Exception())
                } else {
                    val resHelper = queryArg as UiHelpers
                    // This cast throws if a successful result carries no NotificationPageDto.
                    val page = result.data as NotificationPageDto
                    val items = page.messages.map { message -> UiHelpers.toMessageUi(message) }
                    val cursor = (result.data as NotificationPageDto).nextCursor

                    LoadResult.Page(
                        data = items as List<T>,
                        prevKey = null,
                        nextKey = if (cursor.isEmpty() || items.isEmpty()) null else cursor
                    )
                }
            }
            SourceKind.CHAT_ATTACHMENTS -> {
                // A null key becomes an empty string, so both null and blank keys reach
                // getMessages as null and request the first page.
                val key = params.key as String? ?: ""
                val result = (useCase as UserRepository).getMessages(queryArg as String?, if (key.isBlank()) null else key)

                if (!result.isSuccess()) {
                    LoadResult.Error(Exception())
                } else {
                    val page = (result as SuccessOutcome<*>).data as MessagesPage
                    val chatThreadMapper = mapper as ChatThreadMapper
                    // Each message adds one item per attachment, stamped with the message's
                    // createdAt. A message with no attachments adds nothing, so a page can hold
                    // fewer items than messages, or none at all.
                    val items = page.messages.flatMap { message ->
                        message.messageAttachments.map { attachment ->
                            chatThreadMapper.toAttachmentUI(attachment, message.createdAt)
                        }
                    }

                    // This kind pages both ways. An empty previousCursor ends backward loading,
                    // and the next cursor is used only when it is non-empty and the hasMore check
                    // passes.
                    LoadResult.Page(
                        data = items as List<T>,
                        prevKey = if (page.previousCursor.isEmpty()) null else page.previousCursor,
                        nextKey = if (page.nextCursor.isNotEmpty() && L_2.x(page.hasMore)) page.nextCursor else null
                    )
                }
            }
            SourceKind.FORMS -> {
                // Page numbers start at 1, and a null key on the first load or after a null
                // refresh key means page 1.
                val page = params.key as Int? ?: 1
                val result = (useCase as GetActiveFormsV2OnFormsPageUseCase).invoke(queryArg as String, page, params.loadSize)

                if (!result.isSuccess()) {
                    LoadResult.Error(Exception())
                } else {
                    val response = (result as SuccessOutcome<*>).data as FormsV2Response
                    val items = response.forms.map { form ->
                        FormV2UI(form.id, form.title, form.description, form.startsAt, form.endsAt, form.url)
                    }

                    // With page 3 and loadSize 20, prevKey is 2, nextKey is 4 unless totalPages is
                    // 3 or less, and itemsBefore is 2 × 20 = 40. That count assumes every earlier
                    // page held loadSize items.
                    LoadResult.Page(
                        data = items as List<T>,
                        prevKey = if (page <= 1) null else page - 1,
                        nextKey = if (page >= response.totalPages) null else page + 1,
                        itemsBefore = ((if (page <= 1) null else page - 1) ?: 0) * params.loadSize,
                        itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                    )
                }
            }
            SourceKind.LIVE_FEED -> {
                val page = params.key as Int? ?: 1
                // queryArg is the possibly null menu id taken from the live feed constructor.
                val result = (useCase as MenusUseCase).invoke(queryArg as Long?, page, params.loadSize)

                if (!result.isSuccess()) {
                    LoadResult.Error(Exception())
                } else {
                    val response = (result as SuccessOutcome<*>).data as LiveFeedResponse
                    val items = ArrayList<LiveFeedItem>()
                    response.liveFeed.forEach { entry ->
                        val attachments = ArrayList<AttachmentUI>()
                        entry.attachments.forEach { attachment ->
                            attachments.add(AttachmentUI(attachment.id.toString(), attachment.url, attachment.name, "image/*"))
                        }
                        items.add(LiveFeedItem(entry.id, entry.title, entry.body, entry.date, entry.imageUrl, attachments))
                    }

                    // The keys and itemsBefore follow the same page arithmetic as the FORMS
                    // branch.
                    LoadResult.Page(
                        data = items as List<T>,
                        prevKey = if (page <= 1) null else page - 1,
                        nextKey = if (page >= response.totalPages) null else page + 1,
                        itemsBefore = ((if (page <= 1) null else page - 1) ?: 0) * params.loadSize,
                        itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                    )
                }
            }
            SourceKind.COMBINED_FEED -> {
                // The sections come from the first value the use case's flow emits. This call runs
                // on every load of this kind, including the form pages.
                val sections = (useCase as CombinedFeedUseCase).invoke().first().sections

                if (params.key == null) {
                    // The first load returns the current school's list; form pages follow from page 1
                    LoadResult.Page(
                        data = sections as List<T>,
                        prevKey = null,
                        nextKey = 1
                    )
                } else {
                    // Keys here come from the sections page or earlier form pages, so they start
                    // at 1 and are never null in this branch.
                    val page = params.key as Int? ?: 1
                    // The mapper slot holds the forms use case for this kind, and it takes no
                    // search text, only the page and its size.
                    val result = (mapper as GetActiveFormsV2OnMenuUseCase).invoke(page, params.loadSize)

                    if (!result.isSuccess()) {
                        LoadResult.Error(Exception())
                    } else {
                        val response = (result as SuccessOutcome<*>).data as FormsV2Response
                        // Each form becomes a section row that opens FORMS_V2_DETAIL, with an
                        // empty list, an empty string and 0 filling the remaining fields.
                        val items = response.forms.map { form ->
                            SectionUIData(form.id.toLong(), form.title, form.subtitle, emptyList(), "", SectionDestination.FORMS_V2_DETAIL, 0)
                        }

                        // itemsBefore counts only form pages: page 2 with loadSize 10 gives 10,
                        // with the sections page before it left out.
                        LoadResult.Page(
                            data = items as List<T>,
                            prevKey = if (page <= 1) null else page - 1,
                            nextKey = if (page >= response.totalPages) null else page + 1,
                            itemsBefore = ((if (page <= 1) null else page - 1) ?: 0) * params.loadSize,
                            itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                        )
                    }
                }
            }
            SourceKind.NEWS -> {
                // As in the other numbered branches, a null key reads as page 1.
                val page = params.key as Int? ?: 1
                // The menu id from queryArg may be null and is passed on unchanged.
                val result = (useCase as GetNewsArticlesUseCase)(queryArg as Long?, page, params.loadSize)

                if (!result.isSuccess()) {
                    LoadResult.Error(Exception())
                } else {
                    val response = (result as SuccessOutcome<*>).data as NewsArticlesResponse
                    val items = response.newsArticleList.map { article ->
                        NewsUI(article.id, article.title, article.description, article.content, article.author, article.imageUrl, article.publishedAt, article.link, article.section, article.attachments)
                    }

                    // News uses the same page arithmetic: page 1 gives prevKey null and
                    // itemsBefore 0.
                    LoadResult.Page(
                        data = items as List<T>,
                        prevKey = if (page <= 1) null else page - 1,
                        nextKey = if (page >= response.totalPages) null else page + 1,
                        itemsBefore = ((if (page <= 1) null else page - 1) ?: 0) * params.loadSize,
                        itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                    )
                }
            }
        }
    }

    /**
     * Returning null for the cursor kinds makes a refresh start again from their first page, since
     * no cursor is kept for the anchor position.
     */
    override fun getRefreshKey(state: PagingState<Any, T>): Any? {
        return when(sourceKind) {
            SourceKind.ANNOUNCEMENTS, SourceKind.NOTIFICATIONS, SourceKind.CHAT_ATTACHMENTS -> null
            else -> {
                // The anchor's page number is recovered from its neighbours: a prevKey of 2 gives
                // page 3, or with no prevKey, a nextKey of 2 gives page 1. The combined feed's
                // sections page (nextKey 1) gives null, the key that loads it.
                state.anchorPosition?.let { anchorPosition ->
                    (state.closestPageToPosition(anchorPosition)?.prevKey as Int?)?.plus(1)
                        ?: (state.closestPageToPosition(anchorPosition)?.nextKey as Int?)?.minus(1)?.takeIf { it > 0 }
                }
            }
        }
    }
}
