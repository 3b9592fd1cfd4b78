package app.forms

import app.local.FormLocalStore
import app.model.FormsResponse
import app.remote.FormRemoteSource
import app.result.ChatRequest
import app.result.ResultSuccess
import app.util.ChatMapper

class FormRepository(
    private val remote: FormRemoteSource,
    private val local: FormLocalStore
) {

    /**
     * Fetches forms from the remote source and, on success, stores each one
     * by its id in the local cache. The remote result is returned unchanged.
     */
    suspend fun fetchAndCacheForms(
        token: String,
        appId: Long,
        wardId: String,
        page: Int,
        pageSize: Int,
        lang: String
    ): ChatRequest<FormsResponse> {

        val result = remote.fetchForms(token, appId, wardId, page, pageSize, lang)


        // Only a successful result writes to the cache. A failed fetch leaves earlier cached forms
        // in place.
        if (ChatMapper.isSuccess(result)) {
            val response = (result as ResultSuccess<FormsResponse>).value

            // A repeated id overwrites the earlier entry, so the last form in the list wins.
            response.forms.forEach { form ->
                local.cache.formsById[form.id] = form
            }

        }

        return result
    }


}
