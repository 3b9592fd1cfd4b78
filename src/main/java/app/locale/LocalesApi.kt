package app.locale

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET

/**
 * The school backend's list of the languages that the app can be shown in.
 */
interface LocalesApi {
    @GET("locales")
    suspend fun getLocales(): Response<List<LocaleDTO>>
}

data class LocaleDTO(
    @SerializedName("name") val name: String?,
    @SerializedName("code") val code: String?,
)
