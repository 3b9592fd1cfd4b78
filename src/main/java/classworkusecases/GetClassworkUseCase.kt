package classworkusecases

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import java.io.IOException
import streams.StreamResponse

/**
 * Gives a page of a class's stream, the entries that pass [filter][invoke] (the list's filter
 * name, which the paging source holds as its identifier) for the selected class [classId]: a
 * success with the page, or a failure when the call fails or the backend answers without one.
 */
class GetClassworkUseCase(private val api: ClassworkApi) {

    suspend operator fun invoke(limit: Int, filter: String, cursor: String, classId: String): Outcome<StreamResponse> =
        try {
            val response = api.getClasswork(classId, limit, cursor, filter)
            val body = response.body()
            if (response.isSuccessful && body != null) SuccessOutcome(body) else FailureOutcome()
        } catch (e: IOException) {
            FailureOutcome()
        }
}
