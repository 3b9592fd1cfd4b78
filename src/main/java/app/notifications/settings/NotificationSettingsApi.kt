package app.notifications.settings

import models.NotificationPreference
import models.TimeZoneData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * The account backend's notification settings: the channels that each notification type uses (by
 * type, then channel: "ANNOUNCEMENTS" to "EMAIL" to true), the time zones that it offers, and
 * whether new messages notify the user.
 */
interface NotificationSettingsApi {
    @GET("users/me/notification-channels")
    suspend fun getChannels(): Response<Map<String, Map<String, Boolean?>>>

    @PUT("users/me/notification-channels")
    suspend fun saveChannel(@Body body: NotificationPreference): Response<Unit>

    @GET("time-zones")
    suspend fun getTimeZones(): Response<List<TimeZoneData>>

    @GET("users/me/messages-notifications")
    suspend fun getMessagesNotifications(): Response<Map<String, Boolean>>

    @PUT("users/me/messages-notifications")
    suspend fun saveMessagesNotifications(@Body body: Map<String, Boolean>): Response<Unit>
}
