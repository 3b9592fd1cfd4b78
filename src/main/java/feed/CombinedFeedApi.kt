package feed

import com.branelor.media.combined.feed.ui.NotificationGroupItem
import com.branelor.media.news.ui.model.NewsUI
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The school backend's combined feed and the notification groups that its prompt reads and the
 * notification settings save.
 */
interface CombinedFeedApi {
    @GET("tenants/{tenantId}/feed")
    suspend fun getFeed(
        @Path("tenantId") tenantId: Int,
        @Query("school_id") schoolId: Long?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<FeedPageDTO>

    @GET("tenants/{tenantId}/notification-groups")
    suspend fun getNotificationGroups(@Path("tenantId") tenantId: Int): Response<List<NotificationGroupItem>>

    /** Follows exactly the groups with [groupIds]; the others are left. */
    @PUT("tenants/{tenantId}/notification-groups")
    suspend fun saveNotificationGroups(@Path("tenantId") tenantId: Int, @Body groupIds: List<String>): Response<Unit>
}

data class FeedPageDTO(
    @SerializedName("items") val items: List<NewsUI>?,
    @SerializedName("total_pages") val totalPages: Int?,
)
