package diningapi

import menus.CalendarMonth
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the dining backend: one page of the days of the dining section's menus, or
 * of one menu.
 */
interface DiningApi {
    /** Page [page] (1-based) of [perPage] days of menu [menuId] (left out for the whole section). */
    @GET("tenants/{tenantId}/dining")
    suspend fun getMenus(
        @Path("tenantId") tenantId: Int,
        @Query("menu_id") menuId: Long?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<CalendarMonth>
}
