package notificationdata

import N7.Outcome
import app.dispatch.DiskSource
import app.main.splash.StartupRepository
import com.branelor.locale.android.local.LanguageDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit service of the user's notifications at the school backend. */
interface NotificationsApi {
    /** Page [page] (1-based) of [perPage] notifications of tenant [tenantId]. */
    @GET("tenants/{tenantId}/notifications")
    suspend fun getNotifications(
        @Path("tenantId") tenantId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<NotificationsPage>
}

/**
 * The user's notifications of the tenant that the start loaded, from the school backend; a failed
 * call gives a failure. The stored languages are the language picker's read, not this one's.
 */
class NotificationsRemoteSource(
    private val api: NotificationsApi,
    private val startupRepository: StartupRepository,
) : DiskSource {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun readLocales(): result.Outcome<List<LanguageDTO>> = result.ResultError(null)

    override suspend fun getNotifications(page: Int, size: Int): Outcome<NotificationsPage> = withContext(dispatcher) {
        startupRepository.tenantCall { api.getNotifications(it, page, size) }
    }
}
