package formsv2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The school backend's active V2 forms: those shown in the media menu ([placement] "menu") or on
 * the forms page ("forms_page", narrowed by [search]), page by page.
 */
interface FormsV2Api {
    @GET("tenants/{tenantId}/forms-v2")
    suspend fun getActiveForms(
        @Path("tenantId") tenantId: Int,
        @Query("placement") placement: String,
        @Query("search") search: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<FormsV2Response>
}
