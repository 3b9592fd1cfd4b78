package app.schools.api

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SchoolsApi {
    @GET("tenants/{tenantId}/schools")
    suspend fun getSchools(@Path("tenantId") tenantId: Int): Response<List<SchoolDTO>>

    /** Marks school [schoolId] as one of the signed-in user's favourites, or unmarks it ({"favourite": …}). */
    @PUT("users/me/favourite-schools/{schoolId}")
    suspend fun setFavourite(@Path("schoolId") schoolId: Long, @Body body: Map<String, Boolean>): Response<Unit>
}

data class SchoolDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    /** Whether the signed-in user has marked the school a favourite. */
    @SerializedName("favourite") val favourite: Boolean? = null,
)
