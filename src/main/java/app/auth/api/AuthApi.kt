package app.auth.api

import com.branelor.auth.provider.data.remote.retrofit.models.MobileSettingsDTO
import com.branelor.auth.provider.data.remote.retrofit.models.SubscriptionsDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AuthApi {
    @GET("apps/{appId}/mobile-settings")
    suspend fun getMobileSettings(@Path("appId") appId: Int): Response<MobileSettingsDTO>

    @GET("tenants/{tenantId}/subscriptions")
    suspend fun getSubscriptions(@Path("tenantId") tenantId: Int): Response<SubscriptionsDTO>
}
