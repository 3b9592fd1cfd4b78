package app.schools.api

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SchoolsApi {
    @GET("tenants/{tenantId}/schools")
    suspend fun getSchools(@Path("tenantId") tenantId: Int): Response<List<SchoolDTO>>
}

data class SchoolDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
)
