package notificationcenter.ui.viewmodel

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import activity.AnnouncementPageDto
import activity.NotificationPageDto
import announcements.GetAnnouncementsUseCase
import app.ui.UiHelpers
import com.branelor.notification.center.ui.models.AnnouncementUI
import com.branelor.notification.center.ui.models.MessageUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import unreadcount.RefreshUnreadCountUseCase

/** Retrofit service of the rooms notification center: its messages and announcements, paged, by id, and unread. */
interface NotificationCenterApi {
    /** A page of up to [size] messages from [cursor] (null for the first); [filter] ACTIVITY_FILTER_UNREAD gives the unread ones. */
    @GET("notification-center/messages")
    suspend fun getMessages(@Query("size") size: Int, @Query("cursor") cursor: String?, @Query("filter") filter: String?): Response<NotificationPageDto>

    /** The latest message of the chat thread [threadId]. */
    @GET("notification-center/messages/{threadId}")
    suspend fun getMessage(@Path("threadId") threadId: String): Response<notifications.Message>

    @GET("notification-center/announcements")
    suspend fun getAnnouncements(@Query("size") size: Int, @Query("cursor") cursor: String?, @Query("filter") filter: String?): Response<AnnouncementPageDto>

    @GET("notification-center/announcements/{id}")
    suspend fun getAnnouncement(@Path("id") id: String): Response<notifications.Announcement>

    /** How many messages and announcements are unread. */
    @GET("notification-center/unread-count")
    suspend fun getUnreadCount(): Response<UnreadCountDTO>
}

data class UnreadCountDTO(val count: Int?)

/** The notification center's data over [api]: the pages of its lists, an item by id and the unread count. */
class NotificationCenterRepository(private val api: NotificationCenterApi) {
    private val unread = MutableStateFlow(0)

    /** The unread count as [refreshUnreadCount] last loaded it. */
    val unreadCount: StateFlow<Int> = unread

    /** The messages' pages (NotificationPageDto). */
    val messages = object : GetAnnouncementsUseCase {
        override suspend fun invoke(size: Int, cursor: String?, filter: String?): Outcome<Any> = page { api.getMessages(size, cursor, filter) }
    }

    /** The announcements' pages (AnnouncementPageDto). */
    val announcements = object : GetAnnouncementsUseCase {
        override suspend fun invoke(size: Int, cursor: String?, filter: String?): Outcome<Any> = page { api.getAnnouncements(size, cursor, filter) }
    }

    val refreshUnreadCount = RefreshUnreadCountUseCase {
        runCatching { api.getUnreadCount().body()?.count }.getOrNull()?.let { unread.value = it }
    }

    /** The latest message of chat thread [threadId]; null when it can't be loaded. */
    suspend fun message(threadId: String): MessageUI? =
        runCatching { api.getMessage(threadId).body() }.getOrNull()?.let(UiHelpers::toMessageUi)

    suspend fun announcement(id: String): AnnouncementUI? =
        runCatching { api.getAnnouncement(id).body() }.getOrNull()?.let(UiHelpers::toAnnouncementUi)

    private suspend fun page(call: suspend () -> Response<out Any>): Outcome<Any> =
        runCatching { call().body() }.getOrNull()?.let { SuccessOutcome<Any>(it) } ?: FailureOutcome()
}
