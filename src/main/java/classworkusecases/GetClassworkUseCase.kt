package classworkusecases

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import java.io.IOException
import streams.StreamResponse

/**
 * Gives a page of a class's stream: a success with the page, or a failure when the call fails or
 * the backend answers without one.
 */
class GetClassworkUseCase(private val api: ClassworkApi) {

    suspend operator fun invoke(limit: Int, classId: String, cursor: String, selectedClassId: String): Outcome<StreamResponse> =
        try {
            val response = api.getClasswork(classId, limit, cursor, selectedClassId)
            val body = response.body()
            if (response.isSuccessful && body != null) SuccessOutcome(body) else FailureOutcome()
        } catch (e: IOException) {
            FailureOutcome()
        }
}
