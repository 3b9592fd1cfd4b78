package classworkusecases

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import streams.StreamResponse

/**
 * Retrofit service of the rooms backend's classwork stream.
 */
interface ClassworkApi {
    /**
     * [limit] entries of the class's stream that pass [filter] (a ClassworkFilter name), from
     * [cursor] (empty for the first page).
     */
    @GET("classes/{classId}/stream")
    suspend fun getClasswork(
        @Path("classId") classId: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String,
        @Query("filter") filter: String,
    ): Response<StreamResponse>
}
