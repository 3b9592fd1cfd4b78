package directoryapi

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the directory backend.
 */
interface DirectoryApi {
    /** Page [page] (1-based) of [perPage] staff members of section [sectionId], narrowed by [search] when set. */
    @GET("sections/{sectionId}/staff")
    suspend fun getStaff(
        @Path("sectionId") sectionId: Long,
        @Query("search") search: String?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<StaffPage>
}

/** One page of the staff directory and the number of its pages. */
data class StaffPage(val staff: List<StaffDto>, val totalPages: Int)

/** A staff member as the backend gives them: their name and job title. */
data class StaffDto(val id: String, val name: String, val title: String?)
