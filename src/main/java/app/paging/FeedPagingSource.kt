/*
 * Loads pages for four different lists through one Paging 3 source, picking the use case, key type
 * and item mapping from the integer sourceType set by one of the public constructors.
 * Integer-keyed sources (0 and 3) page by 1-based offset and stop when the offset reaches the
 * server's total page count. String-keyed sources (1 and 2) page by server cursors and stop when a
 * cursor comes back empty. Every load runs one suspend use-case call and turns any unsuccessful
 * outcome into LoadResult.Error, which lets the Paging library show its error state and retry.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import numbers.NumberUtils
import app.dates.DateFormatter
import feed.CombinedFeedUseCase
import feeddata.FeedPage
import app.util.toSortedItems
import java.time.format.DecimalStyle
import java.util.Locale
import app.main.splash.CurrentLocaleUseCase
import app.students.FetchStudentNotesUseCase
import notificationdata.NotificationsPage
import app.notification.NotificationUI
import app.notes.ui.AuthorInfo
import app.notes.ui.DetailItem
import numbers.IntArithmetic
import N7.SuccessOutcome
import student.AssignmentHost
import student.IncentivesResponse
import app.dispatch.DiskSource
import app.dispatch.MenusUseCase
import utils.ChatUtils

/**
 * Paging source shared by the notifications, student incentives, student notes and combined feed lists;
 * [sourceType] selects which use case is loaded.
 */
class FeedPagingSource private constructor(
    private val sourceType: Int,
    private val useCase: Any,
    private val argument: Any?,
) : PagingSource<Any, Any>() {

    /**
     * Student notes use type 2, with the class id as the argument passed to every fetch.
     */
    constructor(fetchStudentNotesUseCase: FetchStudentNotesUseCase, classId: String) : this(2, fetchStudentNotesUseCase, classId)

    /**
     * The combined feed uses type 3; its nullable id is forwarded as is to every getCombinedFeed
     * call.
     */
    constructor(getCombinedFeedUseCase: CombinedFeedUseCase, id: Long?) : this(3, getCombinedFeedUseCase, id)

    constructor(fetchStudentIncentivesUseCase: MenusUseCase, classId: String) : this(1, fetchStudentIncentivesUseCase, classId)

    /**
     * For notifications the argument is not a key but the locale use case, which is invoked on
     * each load to localise dates.
     */
    constructor(getNotificationsUseCase: DiskSource, getCurrentLocaleUseCase: CurrentLocaleUseCase) : this(0, getNotificationsUseCase, getCurrentLocaleUseCase)

    /**
     * Picks the key a refresh should restart from, based on the page nearest the last anchor
     * position, so the list reloads around what the user was viewing.
     */
    override fun getRefreshKey(state: PagingState<Any, Any>): Any? {
        return when (sourceType) {
            // Offset keys: the anchored page's own offset is one past its prevKey or one before
            // its nextKey, e.g. nextKey 4 gives 3.
            0 -> { // Int
                val anchor = state.anchorPosition
                if (anchor == null) {
                    null
                } else {
                    val closestPage = state.closestPageToPosition(anchor)
                    if (closestPage?.prevKey != null) {
                        IntArithmetic.plus(closestPage.prevKey as Int, 1)
                    } else {
                        closestPage?.nextKey?.let { ((it as Int) - 1) }
                    }
                }
            }
            // Cursor keys cannot be derived arithmetically, so the closest page's prevKey cursor
            // is reused; null sends the refresh through the empty-cursor first load.
            1 -> { // String
                val anchor = state.anchorPosition
                if (anchor == null) {
                    null
                } else {
                    val closestPage = state.closestPageToPosition(anchor)
                    var key: String? = null
                    if (closestPage != null) {
                        key = closestPage.prevKey as String?
                    }
                    key
                }
            }
            2 -> { // String
                val anchor = state.anchorPosition
                if (anchor == null) {
                    null
                } else {
                    val closestPage = state.closestPageToPosition(anchor)
                    var key: String? = null
                    if (closestPage != null) {
                        key = closestPage.prevKey as String?
                    }
                    key
                }
            }
            else -> { // Int
                val anchor = state.anchorPosition
                if (anchor == null) {
                    null
                } else {
                    val closestPage = state.closestPageToPosition(anchor)
                    if (closestPage?.prevKey != null) {
                        IntArithmetic.plus(closestPage.prevKey as Int, 1)
                    } else {
                        closestPage?.nextKey?.let { ((it as Int) - 1) }
                    }
                }
            }
        }
    }

    /**
     * The cast of useCase and argument in each branch relies on the pairing fixed by the
     * constructors.
     */
    override suspend fun load(params: LoadParams<Any>): LoadResult<Any, Any> {
        when (sourceType) {
            0 -> {

                // A null key means the initial load, which starts at offset 1.
                val offset = params.key as Int? ?: 1

                val outcome = (useCase as DiskSource).getNotifications(offset, params.loadSize)



                if (!ChatUtils.isSuccess(outcome)) {
                    return LoadResult.Error(Exception())
                }

                val page: NotificationsPage = (outcome as SuccessOutcome<*>).data as NotificationsPage


                val list = page.items
                // Fetched once per page rather than per item.
                val locale = (argument as CurrentLocaleUseCase)().localeTag



                return LoadResult.Page(
                    data = list.map { (recipientName, recipientType, message) ->

                        var forrmated = recipientType.lowercase(Locale.ROOT)
                        // Lowercases the recipientType text and then capitalises its first letter,
                        // e.g. "JAN" becomes "Jan", so it matches the English "MMM d" pattern
                        // below.
                        forrmated =
                            if (forrmated.isNotEmpty()) {
                                forrmated.substring(0, 1).uppercase(Locale.US) + forrmated.substring(
                                    1
                                )
                            } else forrmated
                        // The text parsed here is built from recipientType and message, e.g. "Jan"
                        // and "5" give "Jan 5".
                        val date = (forrmated + " " + message)
                        // Fallback text, kept in its original casing if parsing or formatting
                        // throws.
                        var localizeddate = recipientType + " " + message

                        try {
                            // Parsing with a fixed English locale makes month abbreviations match
                            // regardless of the device language.
                            val parsedDate =
                                java.time.format.DateTimeFormatter.ofPattern(
                                    "MMM d",
                                    Locale.forLanguageTag("en")
                                )
                                    .parse(date) // Parse the date string

                            // Reformats with the user's locale, and the DecimalStyle makes the day
                            // digits follow that locale's numbering too.
                            localizeddate =
                                java.time.format.DateTimeFormatter.ofPattern(
                                    "MMM d",
                                    Locale.forLanguageTag(locale),
                                )
                                    .withDecimalStyle(
                                        DecimalStyle.of(
                                            Locale.forLanguageTag(
                                                locale,
                                            ),
                                        )
                                    )
                                    .format(parsedDate)
                        } catch (ex: Exception) {
                            // unparsable dates keep their original text
                        }

                        // Only the recipient name and the localised date reach the UI model.
                        NotificationUI(
                            recipientName,
                            localizeddate
                        )


                    },
                    prevKey = if (offset > 1) IntArithmetic.plus(offset, -1) else null,
                    nextKey = if (offset < page.totalPages) IntArithmetic.plus(
                        offset,
                        1
                    ) else null,
                    itemsBefore = NumberUtils.orZero(if (offset > 1) IntArithmetic.plus(offset, -1) else null) * params.loadSize,
                    itemsAfter = Int.MIN_VALUE
                )

            }

            1 -> {

                // An empty string stands for the first page of this cursor-based endpoint.
                val cursor = (params.key as String?) ?: ""

                val outcome =
                    (useCase as MenusUseCase).fetchStudentIncentives(params.loadSize, argument as String, cursor)

                // Sources 1 and 2 test for an error outcome, while 0 and 3 test for a non-success
                // one; the cast below assumes that a non-error outcome is a SuccessOutcome.
                if (ChatUtils.isError(outcome)) {
                    return LoadResult.Error(Exception())
                }
                val output: IncentivesResponse = (outcome as SuccessOutcome<*>).data as IncentivesResponse

                // Items are reordered by toSortedItems before being handed to Paging.
                val list = output.items.toSortedItems()
                // An empty cursor from the server becomes null, which tells Paging there is
                // nothing further in that direction.
                val nextKey = output.nextCursor.takeIf { it.isNotEmpty() }
                val prevKey = output.prevCursor.takeIf { it.isNotEmpty() }
                return LoadResult.Page(
                    data = list,
                    prevKey = prevKey,
                    nextKey = nextKey,
                )

            }

            2 -> {


                val cursor = (params.key as String?) ?: ""

                // Note the argument order here, which differs from the incentives call: class id,
                // cursor, then page size.
                val outcome = (useCase as FetchStudentNotesUseCase).fetchStudentNotes(argument as String, cursor, params.loadSize)

                if (ChatUtils.isError(outcome)) {
                    return LoadResult.Error(Exception())
                }
                val output: AssignmentHost = (outcome as SuccessOutcome<*>).data as AssignmentHost

                val list: List<DetailItem> = output.items.map { note ->

                    val author = AuthorInfo(note.author.name)
                    // The pattern comes from the default formatter, so the date shape follows the
                    // device settings.
                    val pattern = DateFormatter.getDefault().toPattern()
                    val formattedDate = DateFormatter.format(note.date, pattern)
                    // lowercase the two-character suffix of the formatted date
                    var date = formattedDate.replaceRange(
                        formattedDate.length - 2,
                        formattedDate.length,
                        formattedDate.substring(formattedDate.length - 2, formattedDate.length).lowercase(Locale.ROOT)
                    )
                    // Capitalises the first character after the suffix has been lowercased.
                    if (date.isNotEmpty()) {
                        date = date.substring(0, 1).uppercase(Locale.ROOT) + date.substring(1)
                    }

                    // The boolean is derived from the note's index within this page only, so the
                    // alternation restarts on each page.
                    DetailItem(
                        note.id,
                        note.title,
                        author,
                        note.text,
                        date,
                        NumberUtils.isEven(output.items.indexOf(note)),
                        note.flagged,
                    )
                }
                // Same cursor rule as the incentives branch: empty means the end of the list in
                // that direction.
                val nextKey = output.nextCursor.takeIf { it.isNotEmpty() }
                val prevKey = output.prevCursor.takeIf { it.isNotEmpty() }
                return LoadResult.Page(
                    data = list,
                    prevKey = prevKey,
                    nextKey = nextKey,
                )


            }

            else -> {


                // The combined feed uses the same 1-based offset scheme as notifications, with 1
                // for the initial load.
                val offset = params.key as Int? ?: 1

                val outcome = (useCase as CombinedFeedUseCase).getCombinedFeed(argument as Long?, offset, params.loadSize)

                // Any non-success outcome becomes an error page with no items.
                if (!ChatUtils.isSuccess(outcome)) {
                    return LoadResult.Error(Exception())
                }

                val page: FeedPage = (outcome as SuccessOutcome<*>).data as FeedPage

                // Items pass through unmapped; the key and count rules match the notifications
                // branch, so a page with offset equal to totalPages is the last one.
                return LoadResult.Page(
                    data = page.items,
                    prevKey = if (offset > 1) IntArithmetic.plus(offset, -1) else null,
                    nextKey = if (offset < page.totalPages) IntArithmetic.plus(offset, 1) else null,
                    itemsBefore = NumberUtils.orZero(if (offset > 1) IntArithmetic.plus(offset, -1) else null) * params.loadSize,
                    itemsAfter = Int.MIN_VALUE
                )


            }
        }

    }

}
