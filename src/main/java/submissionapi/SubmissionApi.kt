package submissionapi

import com.branelor.submit.assignment.provider.repository.remote.api.models.UpdateSubmissionContentDTO
import com.branelor.submit.assignment.SubmissionUI
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit service of the rooms backend's assignment submissions.
 */
interface SubmissionApi {
    @PUT("submissions/{submissionId}")
    suspend fun updateSubmission(
        @Path("submissionId") submissionId: String,
        @Body body: UpdateSubmissionContentDTO,
    ): Response<Unit>

    /** The versions of the submission that were handed in, oldest first. */
    @GET("submissions/{submissionId}/history")
    suspend fun getSubmissionHistory(@Path("submissionId") submissionId: String): Response<List<SubmissionUI>>
}
