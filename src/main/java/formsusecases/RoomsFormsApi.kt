package formsusecases

import forms.FormResponses
import forms.FormsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the forms backend's paged list of forms and of a form's responses.
 */
interface RoomsFormsApi {
    /** The page of forms at [cursor] (empty for the first), matching [query] and [filter] when given. */
    @GET("forms")
    suspend fun getForms(
        @Query("query") query: String?,
        @Query("cursor") cursor: String,
        @Query("filter") filter: String?,
    ): Response<FormsResponse>

    /** The responses given to the form [id]. */
    @GET("forms/{id}/responses")
    suspend fun getResponses(@Path("id") id: String): Response<FormResponses>
}
