package livefeed

import livefeeddata.LiveFeedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the live feed backend.
 */
interface LiveFeedApi {
    /** Page [page] (1-based) of [perPage] posts of menu [menuId] (left out for the whole section). */
    @GET("tenants/{tenantId}/live-feed")
    suspend fun getLiveFeed(
        @Path("tenantId") tenantId: Int,
        @Query("menu_id") menuId: Long?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<LiveFeedResponse>
}
