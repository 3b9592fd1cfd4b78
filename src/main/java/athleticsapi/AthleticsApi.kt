package athleticsapi

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit service of the athletics backend.
 */
interface AthleticsApi {
    /** The athletics (games and meets) of section [sectionId]. */
    @GET("sections/{sectionId}/athletics")
    suspend fun getAthletics(@Path("sectionId") sectionId: Long): Response<List<AthleticsDto>>
}

/** One game or meet as the backend gives it: its title, day and place. */
data class AthleticsDto(val id: String, val title: String, val date: String?, val location: String?)
