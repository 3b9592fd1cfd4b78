package remotesource

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RemoteSettingsApi {

    /**
     * The settings and flag values for the app version [versionCode], as one JSON object.
     */
    @GET("settings/{versionCode}")
    suspend fun getSettings(@Path("versionCode") versionCode: Int): Response<Map<String, Any?>>
}
