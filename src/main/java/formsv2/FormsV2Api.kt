package formsv2

import retrofit2.Response
import okhttp3.MultipartBody
import questiondtos.AttachmentDto
import questiondtos.FormSubmissionDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.PUT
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

    /** The questions of the form [formId], with the answers last sent for it. */
    @GET("tenants/{tenantId}/forms-v2/{formId}/questions")
    suspend fun getQuestions(@Path("tenantId") tenantId: Int, @Path("formId") formId: String): Response<List<FormQuestionDTO>>

    /** Sends the answers of the form [formId]; [viewedAt] is when the form was opened. */
    @POST("tenants/{tenantId}/forms-v2/{formId}/answers")
    suspend fun submitAnswers(
        @Path("tenantId") tenantId: Int,
        @Path("formId") formId: String,
        @Query("viewed_at") viewedAt: String,
        @Body form: FormSubmissionDto,
    ): Response<Map<String, Any?>>

    /** Keeps one draft value of a form under [key]. */
    @PUT("tenants/{tenantId}/forms-v2/drafts/{key}")
    suspend fun saveDraft(@Path("tenantId") tenantId: Int, @Path("key") key: String, @Body value: Map<String, String>): Response<Map<String, Any?>>

    /** Uploads a file for a file upload question of the form [formId]. */
    @Multipart
    @POST("tenants/{tenantId}/forms-v2/{formId}/files")
    suspend fun uploadFile(@Path("tenantId") tenantId: Int, @Path("formId") formId: String, @Part file: MultipartBody.Part): Response<AttachmentDto>
}
