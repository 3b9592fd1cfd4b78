package app.remote

import forms.FormsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Retrofit service of the forms backend's numbered pages of a ward's forms.
 */
interface FormsPageApi {
    @GET("forms")
    suspend fun getForms(
        @Header("Authorization") token: String,
        @Query("app_id") appId: Long,
        @Query("ward_id") wardId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("lang") lang: String,
    ): Response<FormsResponse>
}
