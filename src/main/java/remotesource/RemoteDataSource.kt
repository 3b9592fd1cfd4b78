package remotesource

import javax.inject.Inject
import result.Outcome
import result.ResultError
import result.ResultSuccess
import retrofit2.HttpException

/**
 * Fetches the app's settings from its own server and keeps the last successful fetch, which the
 * remote flags read.
 */
class RemoteDataSource @Inject constructor(private val api: RemoteSettingsApi) {

    @Volatile
    private var fetched: Map<String, Any?> = emptyMap()

    /**
     * A thrown exception or an unsuccessful response gives [ResultError] and keeps the previous
     * values. A successful response without a body counts as no values.
     */
    suspend fun fetch(versionCode: Int): Outcome<Map<String, Any?>> {
        val response =
            try {
                api.getSettings(versionCode)
            } catch (ex: Exception) {
                return ResultError(ex)
            }
        if (!response.isSuccessful) return ResultError(HttpException(response))
        val values = response.body() ?: emptyMap()
        fetched = values
        return ResultSuccess(values)
    }

    /**
     * The fetched value for [key] when it is a Boolean, else [default].
     */
    fun getBoolean(key: String, default: Boolean): Boolean = fetched[key] as? Boolean ?: default
}
