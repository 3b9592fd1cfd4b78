package eventsapi

import eventsdata.EventsPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the events backend.
 */
interface EventsApi {
    /**
     * Page [page] (1-based) of [perPage] events of calendar [calendarId] (left out for the whole
     * section), narrowed by [filter] when set.
     */
    @GET("tenants/{tenantId}/events")
    suspend fun getEvents(
        @Path("tenantId") tenantId: Int,
        @Query("calendar_id") calendarId: Long?,
        @Query("filter") filter: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<EventsPage>
}
