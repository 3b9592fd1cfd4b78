package app.remote

import app.result.ChatRequest
import app.result.ResultError
import app.result.ResultSuccess
import app.result.UnknownError
import forms.FormsResponse
import java.io.IOException

/**
 * The forms backend: a success with the page of forms, or an error with what went wrong.
 */
class FormRemoteSource(private val api: FormsPageApi) {

    suspend fun fetchForms(
        token: String,
        appId: Long,
        wardId: String,
        page: Int,
        pageSize: Int,
        lang: String
    ): ChatRequest<FormsResponse> =
        try {
            val response = api.getForms(token, appId, wardId, page, pageSize, lang)
            val body = response.body()
            if (response.isSuccessful && body != null) ResultSuccess(body) else ResultError(response.errorBody()?.string() ?: UnknownError)
        } catch (e: IOException) {
            ResultError(e)
        }
}
