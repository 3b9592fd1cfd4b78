package formsremote

import com.branelor.media.formsv2.provider.repository.remote.api.models.BrandResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit service of the forms branding backend.
 */
interface BrandingApi {
    @GET("brands/{id}")
    suspend fun getBrand(@Path("id") id: String): Response<BrandResponseDTO>
}
