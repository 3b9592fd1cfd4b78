package formsusecases

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import forms.FormsResponse
import java.io.IOException
import retrofit2.HttpException

/**
 * Gives a page of forms: a success with the page, or a failure when the call fails or the backend
 * answers without one.
 */
class GetFormsUseCase(private val api: RoomsFormsApi) {

    suspend operator fun invoke(query: String?, cursor: String, filter: String?): Outcome<FormsResponse> =
        try {
            val response = api.getForms(query, cursor, filter)
            val body = response.body()
            if (response.isSuccessful && body != null) SuccessOutcome(body) else FailureOutcome()
        } catch (e: IOException) {
            FailureOutcome()
        } catch (e: HttpException) {
            FailureOutcome()
        }
}
